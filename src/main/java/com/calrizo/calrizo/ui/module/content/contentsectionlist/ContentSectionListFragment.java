/*
 * Shows a module's sections as a swipe-refreshable list and passes section picks and refresh,
 * progress and sync events to the hosting activity. Dependencies arrive through injectComponent,
 * which builds a SectionListModule from this fragment so that the presenter can be supplied.
 * onCreateView adopts the host for each listener interface it implements. onViewCreated then
 * reports the pending count, builds the adapter and calls presenter.refresh(), which calls back
 * into onSectionsLoaded to fill the adapter from the database. onDestroyView puts the section
 * controller and the file and selection listeners back to their placeholder values, so the host
 * stops calling into a fragment whose views are gone.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseModuleFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SectionItem;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SelectionListener;
import com.calrizo.calrizo.ui.module.ModuleListener;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.adapter.SectionClickListener;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.adapter.SectionListAdapter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.callbacks.ActionCallbacks;
import com.calrizo.calrizo.ui.module.listeners.noop.ModuleLifecycleListener;

import java.util.List;

public class ContentSectionListFragment extends BaseModuleFragment implements SectionListView,
        ModuleLifecycleListener, SectionClickListener {

    /**
     * Assigned through FragmentPresenterInjector.injectPresenter, so it has no access modifier,
     * which lets that class in the same package write it; it stays null until injection has run.
     */
    SectionPresenter presenter;

    /**
     * The three bound views are assigned by ContentSectionListFragment_ViewBinding and set back to
     * null on unbind.
     */
    @BindView(R.id.swipe_sections_list)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_section_list)
    RecyclerView rvSectionList;

    @BindView(R.id.empty)
    TextView empty;

    private SectionListAdapter sectionAdapter;

    /**
     * Placeholder listeners give calls made before onCreateView or after onDestroyView a target
     * instead of null.
     */
    private ActionCallbacks fileModelListener = ActionCallbacks.EMPTY;
    private SelectionListener bottomSheetListener = SelectionListener.DEFAULT_LISTENER;

    /**
     * A swipe makes the presenter reload the list and also asks the host to refresh its files.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.refresh();
            fileModelListener.onRefresh();
        }
    };

    public ContentSectionListFragment() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_section_list;
    }

    @Override
    protected int getModuleId() {
        // This is -1 when the presenter holds no module.
        return presenter.getModuleId();
    }

    private int countSections() {
        // The count is queried fresh on every call, so each caller sees the current value.
        return RealmQueries.countPendingFiles(1, presenter.getModuleId());
    }

    @Override
    public void onSectionClick(SectionInfoDb section) {
        // An accessible section reaches the host as a SectionItem built from its id, name and sort
        // with the flag set to true. Any other section only shows a short toast and calls no
        // listener.
        if (section.isAccessibleByModule()) {
            bottomSheetListener.onItemSelected(new SectionItem(section.getId(), section.getName(), true,
                    section.getSort()), section.getId());
        } else {
            Toast.makeText(getContext(), getString(R.string.section_disabled), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void injectComponent(AppComponent component) {
        // SectionListModule reads the module and section ids from this fragment's arguments, so
        // the arguments must be set, as newInstance does, before injection runs.
        component.createContentSectionListComponent(new SectionListModule(this))
                .injectFragment(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> presenters) {
        presenters.add(presenter);
    }

    public void showLoading() {
        // Controls the loading indicator in the list.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void hideLoading() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSectionsLoaded() {
        // This runs from presenter.refresh(), so it needs the sectionAdapter that
        // setupRecyclerView creates. The rows are read straight from the database for the
        // presenter's module id.
        sectionAdapter.setSelectedId(presenter.getSectionId());
        sectionAdapter.setItems(RealmQueries.getSectionsByModule(presenter.getModuleId()));
        // Because shouldShowEmptyView returns false, this call hides the empty text and shows the
        // list.
        updateEmptyView(true);
    }

    public void onLoadingFinished() {
        hideLoading();
    }

    @Override
    public void onDestroyView() {

        // Clearing the activity's controller before super.onDestroyView stops the activity from
        // calling this fragment once its views are released.
        if (getContext() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getContext()).setSectionController(ModuleLifecycleListener.EMPTY);
        }

        fileModelListener = ActionCallbacks.EMPTY;
        bottomSheetListener = SelectionListener.DEFAULT_LISTENER;

        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Each host role is taken only when the context implements that interface; otherwise the
        // placeholder stays.
        if (getContext() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getContext()).setSectionController(ContentSectionListFragment.this);
        }

        if (getContext() instanceof ActionCallbacks) {
            fileModelListener = (ActionCallbacks) getContext();
        }

        if (getContext() instanceof SelectionListener) {
            bottomSheetListener = (SelectionListener) getContext();
        }

        if (getContext() instanceof ModuleListener) {
            moduleListener = (ModuleListener) getContext();
        }

        return rootView;
    }



    /**
     * This is marked optional because the layout may lack empty_sync_layout, in which case the
     * binding attaches no click.
     */
    @OnClick(R.id.empty_sync_layout)
    @Optional
    void onSyncEmptyView() {
        fileModelListener.onReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters. loadSections needs the listeners set in onCreateView, and
        // setupRecyclerView must create sectionAdapter before presenter.refresh() calls
        // onSectionsLoaded.
        presenter.onRetry();
        loadSections();
        setupRecyclerView();
        presenter.refresh();
    }

    /**
     * This field is initialized with the other fields before any method runs, and onCreateView
     * replaces it when the host is a ModuleListener.
     */
    private ModuleListener moduleListener = ModuleListener.NO_OP;

    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        // The base class is always told false. The requested value is instead stored in the
        // arguments, where updateOptionsMenu reads it to choose between showing the title and
        // showing progress.
        super.setHasOptionsMenu(false);
        setMenuOptionArg(hasMenu);
        updateOptionsMenu();
    }

    private void updateOptionsMenu() {
        // When the flag is on, the host hides its progress and shows the section's name, which is
        // empty if the section is not found; otherwise the host shows progress.
        if (isMenuOptionEnabled()) {
            moduleListener.hideModuleProgress();
            moduleListener.showTitle(presenter.getSectionName());
        } else {
            moduleListener.showProgress();
        }
    }

    private void loadSections() {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The pending count is reported to the host before the list is built.
        fileModelListener.onProgress(countSections());
        updateOptionsMenu();
    }

    private boolean isMenuOptionEnabled() {
        // Missing arguments and a missing key both read as false.
        return getArguments() != null && getArguments().getBoolean("arg_menu_option", false);
    }

    /**
     * The keys written here are the ones SectionListModule and isMenuOptionEnabled read back. For
     * example, newInstance(5, 12, true) makes the module look up module 5, gives the presenter
     * section 12, and makes updateOptionsMenu show the title.
     */
    public static ContentSectionListFragment newInstance(int moduleId,
                                                         int sectionId,
                                                         boolean hasMenu) {
        ContentSectionListFragment fragment = new ContentSectionListFragment();
        Bundle args = new Bundle();
        args.putInt("arg_module", moduleId);
        args.putInt("arg_section_id", sectionId);
        args.putBoolean("arg_menu_option", hasMenu);
        fragment.setArguments(args);
        return fragment;
    }

    private void setMenuOptionArg(boolean value) {
        Bundle bundle = getArguments();
        // Without arguments the value is dropped, and isMenuOptionEnabled keeps returning false.
        if (bundle != null) {
            bundle.putBoolean("arg_menu_option", value);
        }
    }

    private void setupRecyclerView() {

        sectionAdapter = new SectionListAdapter();
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // the adapter has observers.
        sectionAdapter.setHasStableIds(true);

        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        rvSectionList.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        rvSectionList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvSectionList.setLayoutManager(layoutManager);
        rvSectionList.setAdapter(sectionAdapter);

        // Clicks on rows reach onSectionClick.
        sectionAdapter.addListener(ContentSectionListFragment.this);
    }

    private boolean shouldShowEmptyView() {
        return false;
    }

    private void updateEmptyView(boolean show) {
        // The field is null after the binding is cleared, so late calls do nothing.
        if (empty == null) {
            return;
        }

        // With show false, a visible empty view is hidden and the list is left as it is. With show
        // true, the method chooses between the empty text and the list.
        if (empty.getVisibility() == View.VISIBLE && !show) {
            empty.setVisibility(View.GONE);
        } else if (show) {

            if (shouldShowEmptyView()) {

                // The message depends on the pending count: 0 gives files_not_published_yet, a
                // positive count gives files_available_for_sync, and only a negative value reaches
                // folder_empty.
                if (countSections() == 0) {
                    empty.setText(R.string.files_not_published_yet);
                } else if (countSections() > 0) {
                    empty.setText(R.string.files_available_for_sync);
                } else {
                    empty.setText(R.string.folder_empty);
                }

                rvSectionList.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
                rvSectionList.setVisibility(View.VISIBLE);
            }
        }
    }
}
