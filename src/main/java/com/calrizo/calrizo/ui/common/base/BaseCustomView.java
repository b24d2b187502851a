/*
 * Abstract ScrollView base that, in either constructor, hides the vertical scroll bar, inflates
 * the subclass's layout as its own child and binds ButterKnife fields to the inflated views.
 */
package com.calrizo.calrizo.ui.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

public abstract class BaseCustomView extends ScrollView {

    public BaseCustomView(Context context) {
        super(context);
        setupView(context);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private void setupView(Context context) {
        setVerticalScrollBarEnabled(false);
        // getLayoutId runs during the superclass constructor, so a subclass's own field
        // initialisers have not run yet and must not feed its result.
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
    }

    protected abstract
    @LayoutRes
    int getLayoutId();

}
