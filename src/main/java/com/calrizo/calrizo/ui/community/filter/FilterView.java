package com.calrizo.calrizo.ui.community.filter;

import com.calrizo.calrizo.ui.common.base.BaseView;

/**
 * The filter screen: shows the groups once the server's filter options are loaded.
 */
public interface FilterView extends BaseView {

    void showFilters();
}
