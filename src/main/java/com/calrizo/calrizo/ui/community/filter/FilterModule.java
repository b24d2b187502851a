/*
 * Gives injection three things from the filter activity: the activity as FilterView, the starting
 * selection, and a FilterController that wraps whatever FilterPresenter the component supplies.
 */
package com.calrizo.calrizo.ui.community.filter;

import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the filter activity as view and the selection it was opened with as model.
 */
@Module
public class FilterModule {
    private final FilterActivity activity;

    public FilterModule(FilterActivity activity) {
        this.activity = activity;
    }

    @Provides
    FilterView provideView() {
        return activity;
    }

    /**
     * The selection from the intent, or an empty one.
     */
    @Provides
    FilterSelection provideModel() {
        // Reads the key that FilterActivity.newIntent writes, and unlike InboxModule it does not
        // guard against a null intent.
        final FilterSelection selection = activity.getIntent().getParcelableExtra("arg_filter");
        return selection != null ? selection : new FilterSelection();
    }

    @Provides
    FilterController provideFilterController(FilterPresenter presenter) {
        // Provides a new controller each time; it keeps no state beyond the presenter it forwards
        // to.
        return new FilterController(presenter);
    }
}
