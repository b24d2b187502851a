/*
 * Compound view that shows one metric as a label, an icon and a value. The constructor inflates
 * item_elearning_metric into this view, and the child views are bound in onFinishInflate.
 * setMetric therefore works only after inflation from XML has finished.
 */
package com.calrizo.calrizo.ui.module.elearning.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

public class ItemMetricView extends ConstraintLayout {

    @BindView(R.id.tv_metric_label)
    TextView tvMetricLabel;
    @BindView(R.id.tv_metric_value)
    TextView tvMetricValue;
    @BindView(R.id.iv_metric_icon)
    ImageView ivMetricIcon;

    /**
     * The two-argument constructor is the only one, so the view is created from layout XML.
     */
    public ItemMetricView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateLayout();
    }

    private void inflateLayout() {
        ViewGroup.inflate(getContext(), R.layout.item_elearning_metric, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding runs after super so that the children inflated into this view exist.
        ButterKnife.bind(this);
    }

    /**
     * label and icon are resource ids; value is shown as given.
     */
    void setMetric(int label, int icon, String value) {
        tvMetricLabel.setText(label);
        ivMetricIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
        tvMetricValue.setText(value);
    }

}
