package com.calrizo.calrizo.ui.community.filter.filteroption;

public interface FilterOptionComponent {
    void inject(FilterListFragment fragment);
}
