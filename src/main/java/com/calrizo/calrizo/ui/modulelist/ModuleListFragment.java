/*
 * Shows the list from FilterModulesViewModel's LiveData. That data always comes from storage: the
 * search field, a tag tap and the filter sheet change the view model's filters, and the view model
 * then delivers a new list. The presenter only refreshes storage by starting a background load.
 * When the load reports its end, onLoadFinished stops the spinner and sets the user filter again,
 * so the list reads storage once more. The presenter must be injected before onViewCreated uses
 * it, and loadItems hands it to the base class as a TaskCallback for retry and cancel.
 */
package com.calrizo.calrizo.ui.modulelist;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleTagsDb;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.modulelist.adapter.ModuleListAdapter;
import com.calrizo.calrizo.ui.modulelist.adapter.ModuleListListener;
import com.calrizo.calrizo.ui.modulelist.search.SearchQueryObservable;
import com.calrizo.calrizo.ui.modulelist.views.FilterModulesDialogView;
import com.calrizo.calrizo.ui.modulelist.views.FilterModulesViewModel;

import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * The dashboard's module list: the user's stored modules, narrowed by the search field, a tag
 * tap or the filter sheet. Pulling down asks the server for the modules again; a tap on a
 * module opens it.
 */
public class ModuleListFragment extends BaseFragment implements ModuleListView, ModuleListListener {

    /**
     * Filled when injectComponent runs; it is package-visible so
     * ModuleListFragment_MembersInjector can assign it.
     */
    ModuleListPresenter presenter;

    @BindView(R.id.swipe_module_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_module_list)
    RecyclerView recyclerView;
    @BindView(R.id.module_list_empty)
    TextView emptyView;

    /**
     * There is one adapter for the fragment's whole life; onViewCreated attaches it to each new
     * RecyclerView and adds the listener, and onDestroyView removes the listener again, so the two
     * calls stay paired.
     */
    private final ModuleListAdapter adapter = new ModuleListAdapter();
    /**
     * Scoped to this fragment by ViewModelProvider, so it survives view recreation and keeps the
     * current filters and result.
     */
    private FilterModulesViewModel viewModel;
    /**
     * Set from onCreateOptionsMenu until disposeSearch runs; null while no search field is wired.
     */
    private Disposable searchSubscription;

    public static ModuleListFragment newInstance() {
        return new ModuleListFragment();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds a subcomponent with this fragment as the ModuleListView, then fills the presenter
        // field.
        appComponent.createModuleListComponent(new ModuleListModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
        // Registered as a TaskCallback so the base class can call the presenter's onRetry and
        // cancel.
        subscriptions.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_module_list;
    }

    @Override
    protected int getModuleId() {
        // The module list belongs to no single module, so it reports 0.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // NewInstanceFactory builds FilterModulesViewModel through its no-argument constructor,
        // and the provider returns that same instance again after a configuration change.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(FilterModulesViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.addListener(this);

        // A pull-to-refresh runs the same server refresh as the first load below.
        swipeRefreshLayout.setOnRefreshListener(presenter::loadModules);
        // Bound to the view's lifecycle, so updates stop when the view is destroyed and resume for
        // a new view.
        viewModel.modules.observe(getViewLifecycleOwner(), this::showModules);
        // The list follows the filter, so a first filter starts it; a kept view model keeps its own.
        // The filter's type is the user whose modules the query reads.
        if (viewModel.modules.getValue() == null) {
            viewModel.setFilterType(presenter.getUserId());
        }

        // The spinner is switched on by hand because setRefreshing does not fire the refresh
        // listener; onLoadFinished switches it off.
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadModules();
    }

    private void showModules(List<ModuleDb> modules) {
        // A null value from the LiveData counts as an empty list, so the adapter always gets a
        // list and the empty text shows.
        List<ModuleDb> items = modules != null ? modules : Collections.emptyList();
        adapter.setItems(items);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_module_list, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null && searchItem.getActionView() instanceof SearchView) {
            // The menu can be built more than once, so any earlier search subscription is disposed
            // before the new SearchView is wired.
            disposeSearch();
            searchSubscription = SearchQueryObservable.subscribe((SearchView) searchItem.getActionView(),
                    new SearchQueryObservable.SearchQueryListener() {
                        @Override
                        public void onQueryChanged(String query) {
                            // Each query replaces the name filter, and the view model's LiveData
                            // then delivers the narrowed list to showModules.
                            viewModel.setNameFilter(query);
                        }

                        @Override
                        public void onError(Throwable error) {
                            Timber.e(error, "Module search failed");
                        }
                    });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter_modules) {
            // The tag names the dialog inside the child fragment manager.
            new FilterModulesDialogView().show(getChildFragmentManager(), "FilterModulesDialogView");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadFinished() {
        // The broadcast can arrive after the view is gone, when unbinding has already set the
        // bound fields to null.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The stored modules changed: the filter is applied again so that the list reads them.
        if (viewModel != null) {
            viewModel.setFilterType(presenter.getUserId());
        }
    }

    @Override
    public void onModuleClick(ModuleDb module) {
        // Only the module id travels in the intent; the overview screen looks the rest up itself.
        startActivity(ModuleOverviewActivity.newIntent(requireContext(), module.getId()));
    }

    @Override
    public void onTagClick(ModuleTagsDb tag) {
        // A tag tap replaces any earlier tag selection with just this one tag.
        viewModel.setTags(Collections.singletonList(tag));
    }

    private void disposeSearch() {
        if (searchSubscription != null) {
            searchSubscription.dispose();
            searchSubscription = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The search subscription ends with the view; the next onCreateOptionsMenu subscribes
        // again.
        disposeSearch();
        adapter.removeListener(this);
        super.onDestroyView();
    }
}
