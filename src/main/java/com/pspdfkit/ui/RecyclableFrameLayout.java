/*
 * A frame layout that, when recycled, visits each direct child and forwards the recycle call only
 * to those that implement the annotation view host type. Other children are left as they are.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.framework.AnnotationViewHost;

/**
 * Frame layout whose recycling is passed on to every child that implements {@link AnnotationViewHost}.
 */
public final class RecyclableFrameLayout extends FrameLayout implements AnnotationViewHost {

    public RecyclableFrameLayout(Context context) {
        // Passes no attributes and a zero default style.
        this(context, null, 0);
    }

    public RecyclableFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void recycle() {
        // The child count is read once, before the loop, and nested layouts are reached only
        // through their own recycle.
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View currentView = getChildAt(i);
            AnnotationViewHost recyclable = currentView instanceof AnnotationViewHost ? (AnnotationViewHost)currentView : null;

            if (recyclable != null) {
                recyclable.recycle();
            }
        }
    }
}
