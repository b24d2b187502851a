/*
 * Compound view that shows four metric rows and a launch button. setMetrics fills each row from a
 * MetricsData: a null completed, success or score is shown as the not_available_minus string, and
 * the button is shown only when a link is available. The children are bound in onFinishInflate, so
 * setMetrics and setLaunchListener may be called only after inflation from XML.
 */
package com.calrizo.calrizo.ui.module.elearning.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

public class MetricsView extends ConstraintLayout {

    @BindView(R.id.item_metric_completed)
    ItemMetricView itemCompleted;

    @BindView(R.id.item_metric_score)
    ItemMetricView itemScore;

    @BindView(R.id.item_metric_success)
    ItemMetricView itemSuccess;

    @BindView(R.id.item_metric_total_time)
    ItemMetricView itemTotalTime;

    @BindView(R.id.btn_launch_link)
    Button btnLaunchLink;

    public MetricsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateLayout();
    }

    private void inflateLayout() {
        ViewGroup.inflate(getContext(), R.layout.view_elearning_metrics, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding after super ensures the children inflated into this view exist.
        ButterKnife.bind(this);
    }

    public void setMetrics(MetricsData metricsData) {
        // Completed maps null, true and false to not_available_minus, yes and no respectively.
        itemCompleted.setMetric(
                R.string.completed,
                R.drawable.ic_completed_status_28px,
                getContext().getString((metricsData.getCompleted() == null) ?
                        R.string.not_available_minus :
                        (metricsData.getCompleted()) ? R.string.yes : R.string.no)
        );
        // The score is shown with a percent sign, so 85 shows as "85%".
        itemScore.setMetric(
                R.string.score,
                R.drawable.ic_completed_status_24px,
                metricsData.getScore() == null ? getContext().getString(R.string.not_available_minus) : metricsData.getScore() + "%");
        itemTotalTime.setMetric(
                R.string.success,
                R.drawable.ic_success_24px,
                getContext().getString((
                        metricsData.getSuccess() == null) ? R.string.not_available_minus :
                        metricsData.getSuccess() ? R.string.yes : R.string.no)
        );
        itemSuccess.setMetric(
                R.string.total_time,
                R.drawable.ic_time_24px,
                "" + metricsData.formatTotalTime(getContext())
        );
        // GONE also removes the button's space from the layout.
        btnLaunchLink.setVisibility((metricsData.isLinkAvailable()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers the click handler on the launch button. It needs the binding, so it must not run
     * before onFinishInflate.
     */
    public void setLaunchListener(OnClickListener listener) {
        btnLaunchLink.setOnClickListener(listener);
    }
}
