/*
 * Result receiver for section loads: error, loading start and completion.
 */
package com.calrizo.calrizo.ui.module.content.activity;

import com.calrizo.calrizo.ui.common.base.ResultData;

public interface ContentSectionView extends ResultData {

    void onError(Throwable error);

    void showLoading();

    void onDone();
}
