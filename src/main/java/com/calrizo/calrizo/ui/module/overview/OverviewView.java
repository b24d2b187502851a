/*
 * View contract the overview presenter drives: refresh and loading indicators, rebinding after
 * data is refreshed, and e-learning metrics display.
 */
package com.calrizo.calrizo.ui.module.overview;

import com.calrizo.calrizo.ui.common.base.BaseView;
import com.calrizo.calrizo.ui.module.elearning.views.MetricsData;

public interface OverviewView extends BaseView {

    void setRefreshing(Boolean refreshing);

    void onDataRefreshed();

    void setMetrics(MetricsData data);

    void showLoading();

    void hideLoading();
}
