/*
 * Operations the fragment calls on its presenter; onRetry and cancel come from TaskCallback.
 */
package com.calrizo.calrizo.ui.community;

import androidx.appcompat.widget.SearchView;

import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

public interface CommunityPresenter extends TaskCallback {

    void setFilter(FilterSelection filter);

    void resetPage();

    FilterSelection getFilter();

    void bindSearchView(SearchView searchView);

    void refresh();

    void loadMore();
}
