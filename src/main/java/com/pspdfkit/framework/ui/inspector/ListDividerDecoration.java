/*
 * Inspector layout decoration that reserves space for the theme's list divider below ink previews,
 * shape style property views and annotation previews, and draws it there. The divider drawable is
 * read once from android.R.attr.listDivider; if the theme gives none, the decoration adds no
 * offset and draws nothing of its own. Drawing covers only the first inspector in the layout, and
 * only when the layout holds at least two inspectors.
 */
package com.pspdfkit.framework.ui.inspector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.inspector.Inspector;
import com.pspdfkit.ui.inspector.InspectorLayout;
import com.pspdfkit.ui.inspector.color.AnnotationPreviewView;
import com.pspdfkit.ui.inspector.color.InkPreviewView;
import com.pspdfkit.ui.inspector.color.ShapeStylePropertyView;

/**
 * Simple list decoration that draws the theme's list divider below inspector views of certain types.
 */
public class ListDividerDecoration extends InspectorLayout.ItemDecoration {

    @Nullable private Drawable divider;

    public ListDividerDecoration(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Resolves listDivider from the given attributes and the context's theme; the TypedArray
        // is recycled right after reading because instances are pooled.
        final TypedArray ta = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.listDivider});
        // Null when the theme defines no divider, which disables both the offset and the drawing.
        divider = ta.getDrawable(0);
        ta.recycle();
    }

    private boolean isDividerTarget(@NonNull Inspector inspector) {
        return inspector instanceof InkPreviewView ||
            inspector instanceof ShapeStylePropertyView ||
            inspector instanceof AnnotationPreviewView;
    }

    @Override
    public void getItemOffsets(Rect outRect, Inspector inspector, InspectorLayout lvi) {
        super.getItemOffsets(outRect, inspector, lvi);
        if (divider == null) {
            return;
        }

        if (!isDividerTarget(inspector)) {
            return;
        }

        // The offset equals the divider's intrinsic height; for example, a 1-pixel divider pushes
        // the next inspector down by 1 pixel.
        outRect.bottom = divider.getIntrinsicHeight();
    }

    @Override
    public void onDrawOver(Canvas c, InspectorLayout lvi) {
        if (divider == null) {
            super.onDrawOver(c, lvi);
            return;
        }

        final int dividerLeft = lvi.getPaddingLeft();
        // The divider spans the layout's width inside its left and right padding.
        final int dividerRight = lvi.getWidth() - lvi.getPaddingRight();

        // With fewer than two inspectors, no other inspector lies below the first one to separate
        // it from.
        if (lvi.getInspectorViewCount() < 2) {
            return;
        }
        Inspector inspector = lvi.getInspectorView(0);
        if (!isDividerTarget(inspector)) {
            return;
        }

        // Placed directly beneath the first inspector's view, in the space that getItemOffsets
        // reserved.
        final int dividerTop = inspector.getView().getBottom();
        final int dividerBottom = dividerTop + divider.getIntrinsicHeight();
        divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
        divider.draw(c);
    }
}
