/*
 * Fills the gap that opens between list items while items animate under the swipe callback's
 * action state 1. The color stays unset, and nothing is drawn, until setColor creates the paint.
 * During the animation, the child with a negative vertical translation and the child with a
 * positive one mark the gap's edges. A rectangle spanning the full width is drawn between them.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SeparatorItemDecoration extends RecyclerView.ItemDecoration {
    private final SwipeToDeleteCallback layoutState;
    private Paint paint;

    public SeparatorItemDecoration(SwipeToDeleteCallback layoutState) {
        this.layoutState = layoutState;
    }

    /**
     * Each call creates a new fill paint; onDraw stays a no-op until this has been called.
     */
    public void setColor(int color) {
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (this.paint != null) {
            if (this.layoutState.getActionState() == 1 && parent.getItemAnimator().isRunning()) {
                int right = parent.getWidth();
                int top = 0;
                int bottom = 0;
                int childCount = parent.getLayoutManager().getChildCount();
                View topChild = null;
                View bottomChild = null;

                int topOffset;
                // topChild ends up as the last child shifted up. bottomChild is the first child
                // shifted down.
                for (topOffset = 0; topOffset < childCount; ++topOffset) {
                    View child = parent.getLayoutManager().getChildAt(topOffset);
                    if (child.getTranslationY() < 0.0F) {
                        topChild = child;
                    } else if (child.getTranslationY() > 0.0F && bottomChild == null) {
                        bottomChild = child;
                    }
                }

                if (topChild != null && bottomChild != null) {
                    // With both children found, the gap runs from the upper child's shifted bottom
                    // to the lower child's shifted top. For example, a bottom of 300 shifted by
                    // -100 gives 200.
                    bottom = topChild.getBottom() + (int)topChild.getTranslationY();
                    top = bottomChild.getTop() + (int)bottomChild.getTranslationY();
                } else if (topChild != null) {
                    // With only the upper child shifted, the gap runs from its shifted bottom to
                    // its resting bottom. For example, a bottom of 300 with a translation of -100
                    // fills 200 to 300.
                    bottom = topChild.getBottom() + (int)topChild.getTranslationY();
                    top = topChild.getBottom();
                } else if (bottomChild != null) {
                    bottom = bottomChild.getTop();
                    top = bottomChild.getTop() + (int)bottomChild.getTranslationY();
                }

                // When no child is translated, both values stay 0 and the rectangle has zero
                // height.
                c.drawRect(0.0F, (float)bottom, (float)right, (float)top, this.paint);
            }

        }
    }
}
