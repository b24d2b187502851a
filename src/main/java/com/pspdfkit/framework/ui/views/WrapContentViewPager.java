/*
 * A ViewPager whose height fits a page's content instead of filling its parent, and whose swipe
 * paging can be turned off. onMeasure measures the children with unbounded height and passes the
 * chosen child's height to ViewPager as an exact spec. A page-change listener requests a new
 * layout on each selection, so the height follows the new page. Both touch handlers check
 * pagingEnabled.
 */
package com.pspdfkit.framework.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WrapContentViewPager extends ViewPager {
    /**
     * When false, both touch handlers return false, so swipes neither start nor continue a page
     * drag.
     */
    private boolean pagingEnabled = true;

    public WrapContentViewPager(Context context) {
        this(context, null, 2, null);
    }

    public WrapContentViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Re-run onMeasure so the height matches the newly selected page.
                WrapContentViewPager.this.requestLayout();
            }
        });
    }

    // Default-argument bridge: bit 2 of the mask selects the default for attributeSet.
    public WrapContentViewPager(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public final boolean getPagingEnabled() {
        return this.pagingEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Measure children without a height limit to find the height the pager wraps to.
        int childCount = getChildCount();
        int height = 0;
        // The tallest child seen so far is kept until the child whose index equals getCurrentItem,
        // whose height alone is used. With heights 100, 300 and 200 and current item 2 the result
        // is 200; if no index matches, it is 300.
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            childAt.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            Intrinsics.checkNotNullExpressionValue(childAt, "child");
            height = Math.max(height, childAt.getMeasuredHeight());
            if (index == getCurrentItem()) {
                height = childAt.getMeasuredHeight();
                break;
            }
        }
        // A height of 0 falls back to the parent's original spec instead of forcing a zero-height
        // pager.
        if (height != 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        if (!this.pagingEnabled) {
            // Not intercepting lets the touches go on to the child views.
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Touches are ignored while paging is disabled. Paging from code still works.
        if (!this.pagingEnabled) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    public final void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
