/*
 * File list fragment for a module's collaboration area, built on FileModelFragment with the
 * collaboration presenter and a single CollabDialog adapter. newInstance stores the module and
 * folder in the arguments, which CollaborationFragmentModule reads back when the fragment injects
 * itself. Per-file options and the create button each open a FileActionBottomSheet on the
 * activity's fragment manager, and the sync action asks for storage permission. The options menu
 * sets the host title from the presenter and connects the search view to it.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle.FileActionBottomSheet;
import com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle.BottomMenuItem;
import com.calrizo.calrizo.ui.module.collaboration.fragment.dialog.CollabDialog;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelFragment;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelPresenter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.adapter.FileModelSelectionAdapter;

import java.util.List;

/**
 * File list of a module's collaboration area (section type 2): the files and folders the module's
 * participants share.
 */
public class CollaborationFragment extends FileModelFragment implements CollaborationView {

    /**
     * Set by CollaborationFragmentMembersInjector; most methods here read it, so injection must
     * happen before the base class asks for the presenter or the module id.
     */
    CollaborationPresenter presenter;

    private CollabDialog adapter;

    public static CollaborationFragment newInstance(ModuleDb module, FileModel folder) {
        CollaborationFragment fragment = new CollaborationFragment();
        // Going through createArguments lets CollaborationFragmentModule read the values back, and
        // fragment arguments survive the fragment being recreated.
        fragment.setArguments(FileModelFragment.createArguments(module, folder));
        return fragment;
    }

    @Override
    protected int getSectionType() {
        return 2;
    }

    @Override
    protected FileModelPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected FileModelSelectionAdapter createAdapter() {
        // Created once and reused, so the list and the selection read the same adapter.
        if (adapter == null) {
            adapter = new CollabDialog();
        }
        return adapter;
    }

    @Override
    protected int getModuleId() {
        // Relies on the presenter holding a module; a null module makes this throw.
        return presenter.getModule().getId();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Each injection gets a new CollaborationFragmentModule, which gives the component this
        // fragment's arguments and the fragment as the view.
        appComponent.createCollaborationComponent(new CollaborationFragmentModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> callbacks) {
        callbacks.add(presenter);
    }

    @Override
    public void onOptionsRequested(FileModel fileModel) {
        // The file's name and icon head the sheet, and its menu is built with true whenever the
        // search text is non-empty, so options opened from search results can differ from the
        // plain list.
        FileActionBottomSheet.newInstance(fileModel.getName(), fileModel.getTypeDrawable(),
                BottomMenuItem.buildFileMenu(fileModel, !TextUtils.isEmpty(getSearchText())), 0, fileModel)
                .show(requireActivity().getSupportFragmentManager(), "customBottomSheet");
    }

    void onCreateDocument() {
        // No file is attached; the sheet lists only the new-item choices under the create title.
        FileActionBottomSheet.newInstance(getString(R.string.create), 0, BottomMenuItem.buildNewMenu(), 0, null)
                .show(requireActivity().getSupportFragmentManager(), "customBottomSheet");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The host title is set each time the menu is created and falls back to the collaboration
        // label while the presenter has no title.
        String title = presenter.getTitle();
        host.setMainTitle(TextUtils.isEmpty(title) ? getString(R.string.collaboration) : title);
        inflater.inflate(R.menu.menu_collaboration, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The instanceof check skips the search hookup when the menu lacks the item or its action
        // view is of another class.
        if (item != null && item.getActionView() instanceof SearchView) {
            presenter.attachSearchView((SearchView) item.getActionView());
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sync) {
            // The sync action is consumed here and only requests storage permission.
            requestStoragePermission();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without setHasOptionsMenu, onCreateOptionsMenu is never called for this fragment, so the
        // title, search and sync item would be missing.
        setHasOptionsMenu(true);
        FloatingActionButton fabCreate = view.findViewById(R.id.fab_create);
        fabCreate.setOnClickListener(v -> onCreateDocument());
        // show is called explicitly, so the create button appears even if it started out hidden.
        fabCreate.show();
    }
}
