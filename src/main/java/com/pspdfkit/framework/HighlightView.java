package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;

@SuppressLint("ViewConstructor")
public class HighlightView extends View {

    RectF highlightRect = new RectF();

    public HighlightView(final Context context, final int color) {
        super(context);
        setBackgroundColor(color);
    }

    /**
     * Set highlighted rectangle, it is in PDF coordinate system and will be set into layout
     * parameters so that the highlight is properly positioned in the parent view.
     *
     * @param rect Highlight rectangle.
     */
    public void setHighlightRect(final RectF rect) {
        // Layout params are only replaced when the rectangle changes, avoiding needless relayouts.
        if (highlightRect.equals(rect)) {
            return;
        }
        // The passed rectangle is stored by reference, so later changes to it by the caller are
        // not noticed by the equality check.
        highlightRect = rect;
        setLayoutParams(
                new PageLayoutParams.MediaLayoutParams(highlightRect, PageLayoutParams.MediaLayoutParams.CoordinateSpace.PDF));
    }
}
