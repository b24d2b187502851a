package com.pspdfkit.ui.navigation;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.document.OutlineElement;

/**
 * Handles clicks on outline elements and annotations that are in fact actions.
 */
public class OutlineActionHandler implements PdfOutlineView.OnOutlineElementClickListener, PdfOutlineView.OnOutlineAnnotationClickListener {

    /** We execute actions on this {@link PdfFragment}. */
    private final PdfFragment fragment;

    /**
     * Creates a new {@link OutlineActionHandler} for the provided {@link PdfFragment}.
     */
    public OutlineActionHandler(PdfFragment fragment) {
        // Fails at construction rather than on the first click.
        Preconditions.checkNotNull(fragment, "fragment");
        this.fragment = fragment;
    }

    @Override
    public void onOutlineElementClick(PdfOutlineView outline, OutlineElement outlineElement) {
        // Execute actions for outline elements.
        final Action action = outlineElement.getAction();
        if (action != null) {
            // Elements without an action do nothing when clicked.
            fragment.executeAction(action);
        }
    }

    @Override
    public void onOutlineAnnotationClick(PdfOutlineView outline, Annotation annotation) {
        // Navigate for annotations.
        int pageIndex = annotation.getPageIndex();
        // A negative page index means the annotation has no page to go to, so nothing happens.
        if (pageIndex < 0) {
            return;
        }

        fragment.beginNavigation();
        // Jumps without animation, then selects the annotation inside the same navigation.
        fragment.setPageIndex(pageIndex, false);
        fragment.setSelectedAnnotation(annotation);
        fragment.endNavigation();
    }


}
