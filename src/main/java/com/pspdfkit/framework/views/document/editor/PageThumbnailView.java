/*
 * Draws one page thumbnail of the editor grid, centred to fit. Selection is shown as a stroked
 * frame set as the foreground, and dragging is shown by lowering the view's alpha. Both states are
 * set from outside.
 */
package com.pspdfkit.framework.views.document.editor;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.pspdfkit.framework.PageThumbnailDrawable;
import com.pspdfkit.framework.utilities.ViewUtils;

/**
 * One page of the document editor's thumbnail grid: the page's thumbnail, framed when the page is
 * selected and faded while it is dragged.
 */
public class PageThumbnailView extends AppCompatImageView {
    /**
     * The view is 70% opaque while dragged; hideDragState restores full opacity.
     */
    private static final float DRAG_ALPHA = 0.7f;

    /**
     * Kept as a field so the state can be read back without inspecting the foreground.
     */
    private boolean selectedState = false;

    public PageThumbnailView(@NonNull Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setThumbnailDrawable(@Nullable PageThumbnailDrawable drawable) {
        setImageDrawable(drawable);
    }

    public void setSelectedState(boolean selected) {
        this.selectedState = selected;
        if (selected) {
            // A new frame drawable is built on each selection; deselecting removes it by clearing
            // the foreground.
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(ViewUtils.dpToPx(getContext(), 3), 0xFF1E88E5);
            setForeground(frame);
        } else {
            setForeground(null);
        }
    }

    public boolean isSelectedState() {
        return selectedState;
    }

    public void showDragState() {
        setAlpha(DRAG_ALPHA);
    }

    public void hideDragState() {
        setAlpha(1f);
    }
}
