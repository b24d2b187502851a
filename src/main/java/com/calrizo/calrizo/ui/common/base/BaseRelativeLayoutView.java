/*
 * Lets RelativeLayout subclasses declare a layout resource and have it inflated, with their views
 * bound, from either constructor, since both pass through one private step.
 */
package com.calrizo.calrizo.ui.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

/**
 * RelativeLayout base that inflates getLayoutId into itself and binds its views while it is being
 * constructed.
 */
public abstract class BaseRelativeLayoutView extends RelativeLayout {

    public BaseRelativeLayoutView(Context context) {
        super(context);
        // Both constructors call initView right after super. The bound fields are therefore ready
        // once construction ends, whichever constructor the code or layout inflation picked.
        initView(context);
    }

    public BaseRelativeLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // This runs from the constructor, before subclass fields are assigned, so getLayoutId must
        // not read them.
        inflate(context, getLayoutId(), this);
        // Must follow inflate, since binding looks up views among the children just added.
        ButterKnife.bind(this);
    }

    protected Drawable loadDrawable(@DrawableRes int drawableId) {
        // Resolves the drawable through this view's own context, so that context's theme applies.
        return ContextCompat.getDrawable(getContext(), drawableId);
    }

    protected abstract
    @LayoutRes
    int getLayoutId();

}
