/*
 * This callback tells the view that it can read the sections again.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface SectionListView extends BaseView {
    void onSectionsLoaded();
}
