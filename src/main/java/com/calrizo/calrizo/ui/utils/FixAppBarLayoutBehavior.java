/*
 * AppBarLayout behaviour that first runs the normal nested scroll handling and then ends a fling
 * once the app bar is fully expanded or fully collapsed in the fling's direction. Both scroll
 * callbacks feed their vertical delta into the same check.
 */
package com.calrizo.calrizo.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * No-argument constructor for creating the behaviour in code; the two-argument one lets a
     * layout declare it.
     */
    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        fixAccessibilityFocus(dy, abl, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        fixAccessibilityFocus(dyUnconsumed, abl, target, type);
    }

    private void fixAccessibilityFocus( int dy, AppBarLayout abl, View target, int type) {
        // type 1 is a non-touch (fling) scroll
        if (type == 1) {
            int offset = getTopAndBottomOffset();
            // Offset 0 means fully expanded and minus the total scroll range means fully
            // collapsed, so an upward fling at the top or a downward fling at the bottom is
            // stopped rather than left running.
            if ((dy < 0 && offset == 0) || (dy > 0 && offset == -abl.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, 1);
            }
        }
    }
}
