/*
 * Shows a numeric badge whose count is written into the notifications_badge text view. setTvBadge
 * hides the whole layout for zero or negative counts but still updates the text.
 */
package com.calrizo.calrizo.ui.common.views.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseRelativeLayoutView;

import java.util.Locale;

public class BadgeLayout extends BaseRelativeLayoutView {

    @BindView(R.id.notifications_badge)
    TextView tvBadge;

    public BadgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTvBadge(int number) {
        // INVISIBLE, unlike GONE, keeps the layout's space reserved while there is nothing to
        // show.
        setVisibility(number > 0 ? View.VISIBLE : View.INVISIBLE);
        tvBadge.setText(String.format(Locale.getDefault(), "%d", number));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_badge_primary_color;
    }
}
