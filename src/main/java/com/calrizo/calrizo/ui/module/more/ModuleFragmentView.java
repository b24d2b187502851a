/*
 * Fragment-side view contract that adds grades visibility and a sync-busy notice to the file view.
 */
package com.calrizo.calrizo.ui.module.more;

import com.calrizo.calrizo.ui.common.base.FileView;

public interface ModuleFragmentView extends FileView {
    void setGradesVisibility(int i);

    void showSyncInProgress();
}
