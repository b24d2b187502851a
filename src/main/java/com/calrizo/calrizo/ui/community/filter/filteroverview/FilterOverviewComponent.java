package com.calrizo.calrizo.ui.community.filter.filteroverview;

public interface FilterOverviewComponent {
    void inject(FilterOverviewFragment fragment);
}
