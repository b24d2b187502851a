package com.calrizo.calrizo.ui.community.filter.filteroption;

import com.calrizo.calrizo.network.models.FilterModelResponse;

import java.util.List;

/**
 * One filter group's options, each with its checked state.
 */
public interface FilterOptionView {
    void showOptions(List<FilterModelResponse> options);
}
