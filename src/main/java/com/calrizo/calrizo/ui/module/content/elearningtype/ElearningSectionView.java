/*
 * View callbacks for an e-learning section: toggle the loading indicator and open a course from
 * result data.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;

import com.calrizo.calrizo.ui.common.base.BaseView;
import com.calrizo.calrizo.ui.module.elearning.views.MetricsData;

public interface ElearningSectionView extends BaseView {

    void showLoading(boolean loading);

    void openCourse(MetricsData metricsData);
}
