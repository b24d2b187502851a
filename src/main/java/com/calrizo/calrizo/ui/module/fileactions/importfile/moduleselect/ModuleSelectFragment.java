/*
 * Lets the user pick a module while importing a file, in one of three modes read from the fragment
 * arguments. On view creation it reports the mode to the host's ImportFileCallbacks, builds the
 * list, and asks the presenter to refresh. The presenter then calls back showRefreshing,
 * loadModules and hideRefreshing. loadModules fills the adapter from a source chosen by mode, and
 * a tapped module goes to a different host callback in each mode. The host listener is held only
 * between attach and detach.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleTagsDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileCallbacks;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.adapter.ModuleSelectAdapter;
import com.calrizo.calrizo.ui.modulelist.adapter.ModuleListListener;

import java.util.List;

public class ModuleSelectFragment extends BaseFragment implements ModuleSelectView, ModuleListListener {

    @BindView(R.id.rv_my_modules)
    RecyclerView rvMyModules;
    @BindView(R.id.swipe_modules)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Assigned through ModuleSelectInjector and must be set before onViewCreated runs, since that
     * method and the refresh listener call it directly.
     */
    ModuleSelectPresenter presenter;
    private ModuleSelectAdapter adapter;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.refresh();
        }
    };
    /**
     * Starts as ImportFileCallbacks.EMPTY and returns to it on detach, so this field is never null
     * and callbacks never reach a detached host.
     */
    private ImportFileCallbacks listener = ImportFileCallbacks.EMPTY;

    public static Fragment newInstance(int moduleId, int importMode) {
        Fragment fragment = new ModuleSelectFragment();
        Bundle bundle = new Bundle();
        // This literal key must match the one ModuleSelectModule.getModuleIdArg reads; with any
        // other key the module id falls back to -1.
        bundle.putInt("arg_module", moduleId);
        bundle.putInt(ModuleSelectModule.IMPORT_MODE_ARG, importMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component.createModuleSelectComponent(new ModuleSelectModule(this))
                .inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> items) {
        items.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_module;
    }

    private void initBindings() {

    }

    private void setupViews() {
        adapter = new ModuleSelectAdapter();
        adapter.setHasStableIds(true);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        rvMyModules.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyModules.addItemDecoration(new DividerItemDecoration(requireActivity(), LinearLayout.VERTICAL));
        rvMyModules.setHasFixedSize(true);
        rvMyModules.setAdapter(adapter);
        adapter.addListener(this);
        // The adapter gets the same mode that loadModules and onModuleClick branch on, so the rows
        // shown and the click routing agree.
        adapter.setMode(presenter.getImportMode());
    }

    @Override
    public void showRefreshing() {
        // The guard leaves the spinner alone when a user swipe has already started it.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadModules() {
        // Mode 1 lists the two fixed entries from getContentModules, and mode 2 lists the course's
        // published file sections. Any other value, including the -1 default, lists
        // RealmQueries.getUserModules for the presenter's getSectionId value.
        if (presenter.getImportMode() == 1) {
            adapter.setItems(presenter.getContentModules());
        } else if (presenter.getImportMode() == 2) {
            adapter.setItems(presenter.getCollaborationModules());
        } else {
            adapter.setItems(RealmQueries.getUserModules(presenter.getSectionId(), null, null));
        }
        // The spinner is stopped here as well, so a swipe refresh ends even before
        // presenter.refresh reaches hideRefreshing.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ImportFileCallbacks leaves the EMPTY default in place.
        if (context instanceof ImportFileCallbacks) {
            listener = (ImportFileCallbacks) context;
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter is still held by this fragment after its views are gone, so the listener is
        // removed to stop it calling back into a fragment without views.
        adapter.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = ImportFileCallbacks.EMPTY;
        super.onDetach();
    }

    @Override
    public void onTagClick(ModuleTagsDb tags) {

    }

    @Override
    public void onModuleClick(ModuleDb tags) {
        // Uses the same mode split as loadModules. In mode 1 the entry's id (1 or 2 from
        // getContentModules) goes to onActionSelected, in mode 2 the section id goes to
        // onModuleChosen, and otherwise the whole ModuleDb goes to onModuleSelected.
        if (presenter.getImportMode() == 1) {
            listener.onActionSelected(tags.getId());
        } else if (presenter.getImportMode() == 2) {
            listener.onModuleChosen(tags.getId());
        } else {
            listener.onModuleSelected(tags);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onRetry();
        initBindings();
        // Reports the mode to the host before the list is built.
        listener.onTitleModeChanged(presenter.getImportMode());
        // setupViews must come before refresh, because refresh reaches loadModules, which uses the
        // adapter created in setupViews.
        setupViews();
        presenter.refresh();
    }

}
