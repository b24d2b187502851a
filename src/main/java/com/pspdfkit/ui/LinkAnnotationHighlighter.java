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
    private LinkAnnotationHighlightDrawable d;
    private final LinkHighlightStyle c;

    public LinkAnnotationHighlighter(Context context) {
        Preconditions.checkNotNull(context, "context");
        this.c = new LinkHighlightStyle(context);
    }

    @Override
    public List<? extends DrawableItem> getDrawables(Context context, PdfDocument document, int pageIndex) {
        List<DrawableItem> output = new ArrayList<>(1);
        // Re-applies the style each time so later changes to dimensions or colors are picked up.
        if (d != null && d.getLinkAnnotation().getPageIndex() == pageIndex) {
            d.applyStyle(c);
            output.add(d);
        }
        return output;
    }

    /**
     * Passing null clears the highlight; a new drawable restarts the animation.
     */
    public void setLinkAnnotation(LinkAnnotation linkAnnotation) {
        if (linkAnnotation == null) {
            d = null;
        } else {
            d = new LinkAnnotationHighlightDrawable(linkAnnotation);
        }
        invalidate();
    }
}
