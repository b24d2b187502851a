/*
 * Hosts the community filter screens. After injection, onCreate starts the presenter through the
 * controller's task, and showFilters puts the overview fragment in the container. The fragments
 * then reach this activity as a CommunityFilterRouter to swap fragments, read the current state,
 * and apply or remove a group. All filter state lives behind FilterController; the activity only
 * moves fragments and returns the result.
 */
package com.calrizo.calrizo.ui.community.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewFragment;
import com.calrizo.calrizo.ui.community.filter.model.FilterGroup;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;
import com.calrizo.calrizo.ui.community.listeners.CommunityFilterRouter;

import java.util.List;

/**
 * The community's advanced filters: an overview of the filter groups, and for each group a list of its
 * options. Closing it hands the checked filters back to the community screen under "arg_filter".
 */
public class FilterActivity extends BaseActivity implements FilterView, CommunityFilterRouter {

    /**
     * Package-visible so FilterActivityHelperInjector can assign it; it stays null until
     * injectComponent has run.
     */
    FilterController controller;

    public static Intent newIntent(Context context, FilterSelection selection) {
        final Intent intent = new Intent(context, FilterActivity.class);
        // Same key that FilterModule reads the starting selection from and that closeFilter writes
        // the result under.
        intent.putExtra("arg_filter", selection);
        return intent;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createFilterComponent(new FilterModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
        // The controller's task is the presenter itself, so this registers the presenter in the
        // base activity's list.
        subscriptions.add(controller.getTask());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_filter;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.filter_title);
        }
        // The apply button ends the screen through closeFilter, which sets the result. Leaving by
        // back or up sets none, so the caller gets RESULT_CANCELED.
        findViewById(R.id.filter_apply).setOnClickListener(v -> closeFilter());
        // Starts loading through onRetry, which needs the controller to be injected by this point.
        controller.getTask().onRetry();
    }

    @Override
    public void showFilters() {
        // Replaces whatever is in the container and adds no back stack entry, so back from the
        // overview leaves the activity.
        replaceFragment(FilterOverviewFragment.TAG, FilterOverviewFragment.newInstance(), false, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back: it first pops a fragment off the back stack and finishes the
            // activity only when none is left.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void replaceFragment(String currentTag, Fragment fragment, boolean withAnimation, boolean addToBackStack) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            // currentTag names both the back stack entry and the fragment. Because commit is
            // asynchronous, the new fragment is not yet in place when this method returns.
            transaction.addToBackStack(currentTag);
        }
        transaction.replace(R.id.fragment_container, fragment, currentTag).commit();
    }

    @Override
    public FilterSelection createFilterState() {
        return controller.getState();
    }

    @Override
    public void applyFilter(FilterGroup filterGroup) {
        controller.applyFilter(filterGroup);
        // Pops the last fragment added to the back stack once the group is stored; with an empty
        // back stack this does nothing.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void removeFilter(FilterGroup filterGroup) {
        controller.removeFilter(filterGroup);
    }

    @Override
    public void closeFilter() {
        // Reads the result from the controller only now, at close time, and sends it back under
        // "arg_filter".
        setResult(Activity.RESULT_OK, new Intent().putExtra("arg_filter", controller.getResult()));
        finish();
    }
}
