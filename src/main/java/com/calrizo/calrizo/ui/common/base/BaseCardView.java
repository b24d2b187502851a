/*
 * Card view base whose constructor inflates the subclass layout into itself and binds its views.
 * getViewLayout runs before subclass field initializers, so it must not depend on them.
 */
package com.calrizo.calrizo.ui.common.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

public abstract class BaseCardView extends CardView {


    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected abstract int getViewLayout();

    private void initView() {
        inflate(getContext(), getViewLayout(), this);
        ButterKnife.bind(this);
    }
}
