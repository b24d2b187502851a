/*
 * RecyclerView decoration that draws the theme's list divider between items of a
 * LinearLayoutManager list. getItemOffsets reserves the divider's size before every item except
 * the first, and onDrawOver paints the divider over the children. The vertical and horizontal
 * cases differ: vertical lists also get a divider at the bottom of the last visible child,
 * horizontal ones do not. With no divider drawable in the theme, the decoration adds no space and
 * draws nothing.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerItemDecoration(Context context, AttributeSet attrs) {
        // Reads android.R.attr.listDivider from the theme and attrs; the drawable can be null,
        // which turns the whole decoration off.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        this.divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Called from both getItemOffsets and onDrawOver, so a different layout manager fails on the
     * first layout or draw.
     */
    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        }
        throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 gets no offset; a view with no adapter position (-1) gets none either.
        if (this.divider != null && parent.getChildAdapterPosition(view) >= 1) {
            // 1 is LinearLayoutManager.VERTICAL: space goes above the item; otherwise it goes to
            // the item's left.
            if (getOrientation(parent) == 1) {
                outRect.top = this.divider.getIntrinsicHeight();
            } else {
                outRect.left = this.divider.getIntrinsicWidth();
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (this.divider == null) {
            super.onDrawOver(c, parent, state);
        } else if (getOrientation(parent) == 1) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            // A single child has no gap before it, so the divider is drawn over its bottom edge
            // instead.
            if (childCount == 1) {
                View child = parent.getChildAt(0);
                int bottom = child.getBottom();
                int top = bottom - this.divider.getIntrinsicHeight();
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
                return;
            }
            // Starts at child index 1, so the first visible child gets no divider at its top. Each
            // divider runs from the child's top minus its top margin, downward by the intrinsic
            // height.
            for (int i = 1; i < childCount; i++) {
                View child2 = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child2.getLayoutParams();
                int dividerHeight = this.divider.getIntrinsicHeight();
                int top2 = child2.getTop() - layoutParams.topMargin;
                this.divider.setBounds(left, top2, right, top2 + dividerHeight);
                this.divider.draw(c);
                // The last child also gets a divider over its bottom edge; with three children,
                // dividers go at the tops of children 1 and 2 and at the bottom of child 2.
                if (i == childCount - 1) {
                    int bottom2 = child2.getBottom();
                    this.divider.setBounds(left, bottom2 - dividerHeight, right, bottom2);
                    this.divider.draw(c);
                }
            }
        } else {
            int top3 = parent.getPaddingTop();
            int bottom3 = parent.getHeight() - parent.getPaddingBottom();
            int childCount2 = parent.getChildCount();
            // Horizontal: one divider per child from index 1, at its left edge minus its left
            // margin, spanning the padded height. With a single child nothing is drawn.
            for (int i2 = 1; i2 < childCount2; i2++) {
                View child3 = parent.getChildAt(i2);
                RecyclerView.LayoutParams layoutParams3 = (RecyclerView.LayoutParams) child3.getLayoutParams();
                int dividerWidth = this.divider.getIntrinsicWidth();
                int left2 = child3.getLeft() - layoutParams3.leftMargin;
                this.divider.setBounds(left2, top3, left2 + dividerWidth, bottom3);
                this.divider.draw(c);
            }
        }
    }
}
