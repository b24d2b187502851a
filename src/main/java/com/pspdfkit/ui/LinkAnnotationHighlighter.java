/*
 * Supplies the link highlight to page rendering. setLinkAnnotation() replaces the single drawable
 * and invalidates the provider. getDrawables() hands that drawable out, freshly styled, only for
 * the page index of its link. Because each new annotation gets a new drawable, its
 * start-on-first-draw flag makes the pulse and fade run again.
 */
package com.pspdfkit.ui;

import android.content.Context;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.LinkHighlightStyle;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.ui.drawable.DrawableItem;
import com.pspdfkit.ui.drawable.DrawableProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides at most one highlight drawable, only for the page that holds the current link
 * annotation.
 */
public class LinkAnnotationHighlighter extends DrawableProvider {
    private LinkAnnotationHighlightDrawable highlightDrawable;
    private final LinkHighlightStyle style;

    public LinkAnnotationHighlighter(Context context) {
        Preconditions.checkNotNull(context, "context");
        this.style = new LinkHighlightStyle(context);
    }

    @Override
    public List<? extends DrawableItem> getDrawables(Context context, PdfDocument document, int pageIndex) {
        // Sized for one because at most one highlight exists. Other pages, or a cleared highlight,
        // get an empty list.
        List<DrawableItem> output = new ArrayList<>(1);
        // Re-applies the style each time so later changes to dimensions or colors are picked up.
        if (highlightDrawable != null && highlightDrawable.getLinkAnnotation().getPageIndex() == pageIndex) {
            highlightDrawable.applyStyle(style);
            output.add(highlightDrawable);
        }
        return output;
    }

    /**
     * Passing null clears the highlight; a new drawable restarts the animation.
     */
    public void setLinkAnnotation(LinkAnnotation linkAnnotation) {
        if (linkAnnotation == null) {
            highlightDrawable = null;
        } else {
            highlightDrawable = new LinkAnnotationHighlightDrawable(linkAnnotation);
        }
        // Runs for both branches, so clearing the highlight is reported to the provider the same
        // way as setting a new one.
        invalidate();
    }
}
