/*
 * Gives FrameLayout subclasses content from a layout resource, with their bound fields ready as
 * soon as the constructor returns.
 */
package com.calrizo.calrizo.ui.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

/**
 * FrameLayout base that inflates getLayoutId into itself and binds its views while it is being
 * constructed, so getLayoutId must not read subclass fields.
 */
public abstract class BaseLayoutView extends FrameLayout {

    /**
     * Only the constructor taking a context and attributes exists, which is the one layout
     * inflation uses.
     */
    public BaseLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutId(), this);
        // Binds after inflating, so the views it looks up are already children of this layout.
        ButterKnife.bind(this);
    }

    protected abstract
    @LayoutRes
    int getLayoutId();
}
