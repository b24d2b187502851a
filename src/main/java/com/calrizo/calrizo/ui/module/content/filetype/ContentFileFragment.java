/*
 * Shows a module's content files as a selectable list, driven by the injected presenter that the
 * base FileModelFragment also uses. For section content, loaded data is queried from the database,
 * by folder or by search text, and pushed into a ContentFileListItem adapter; other content is
 * loaded by the base class. While its view exists, the fragment registers itself as the file
 * listener of a ModuleOverviewActivity or ContentActivity host. The menu, title and search view
 * follow presenter state, and file or create actions open a FileActionBottomSheet.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle.FileActionBottomSheet;
import com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle.BottomMenuItem;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivity;
import com.calrizo.calrizo.ui.module.content.filetype.adapter.ContentFileListItem;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelFragment;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelPresenter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.adapter.FileModelSelectionAdapter;
import com.calrizo.calrizo.ui.module.listeners.noop.ModuleFileListener;

import java.util.List;

import javax.inject.Inject;

public class ContentFileFragment extends FileModelFragment implements ContentFileView, ModuleFileListener {

    /**
     * Shown in onViewCreated only when the host is a ContentActivity.
     */
    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;
    /**
     * Filled through the component in injectComponent; every presenter call here depends on that
     * having run.
     */
    @Inject
    ContentFilePresenterContract presenter;

    /**
     * Created lazily in createAdapter and then reused, so getFiles and onDataLoaded need
     * createAdapter to have run first.
     */
    private ContentFileListItem adapter;

    /**
     * The two checks are independent. A context of neither type registers nothing.
     */
    private void registerTarget(ModuleFileListener ts) {
        if (getContext() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getContext()).setSectionPresenter(ts);
        }
        if (getContext() instanceof ContentActivity) {
            ((ContentActivity) getContext()).setSectionType(ts);
        }
    }


    /**
     * Besides module and folder, the arguments hold the section id and the menu flag.
     * ContentFileModule reads arg_section_id back, with -1 when it is missing.
     */
    public static ContentFileFragment newInstance(ModuleDb module, int sectionId, FileModel folder, boolean withOptionMenu) {
        ContentFileFragment fragment = new ContentFileFragment();
        Bundle bundle = FileModelFragment.createArguments(module, folder);
        bundle.putInt("arg_section_id", sectionId);
        bundle.putBoolean("arg_menu_option", withOptionMenu);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public List<FileModel> getFiles() {
        return adapter.getSelectedFiles();
    }

    @Override
    public FileModel getCurrentFile() {
        return getSingleSelected();
    }

    @Override
    public void clearSelection() {
        deleteSelected();
    }

    @Override
    public void onLoadStarted() {
        stopPicker();
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        setAllowSelection(selectionMode);
    }

    @Override
    public void addFile(FileModel info) {
        deleteFile(info);
    }

    @Override
    public void removeFile(FileModel info) {
        renameFile(info);
        if (isSelectionMode()) {
            updateList();
        }
    }

    @Override
    public boolean isSelectionMode() {
        return hasAdapter();
    }

    @Override
    public void onDataLoaded(boolean visible) {
        // Section content is rebuilt straight from the database. With no search text, it takes the
        // sorted children of the current folder in this section. With search text, it queries by
        // section type 1, module, current folder and current search.
        if (presenter.isSectionContent()) {
            int sectionId = presenter.getSectionId();
            setEmptyState(getSearchText());
            if (TextUtils.isEmpty(getSearchText())) {
                adapter.setItems(RealmQueries.getSortedChildFiles(sectionId, presenter.getModule().getId(), presenter.getCurrentFolder()));
            } else {
                adapter.setItems(RealmQueries.getFilesForList(getSectionType(), presenter.getModule().getId(), presenter.getCurrentFolder(), getCurrentSearch()));
            }
            refreshEmptyState(visible);

        } else {
            super.onDataLoaded(visible);
        }
    }

    @Override
    protected FileModelPresenter createPresenter() {
        return presenter;
    }

    public FileModel getCurrentFolder() {
        return presenter.getCurrentFolder();
    }

    @Override
    public void refresh() {
        requestStoragePermission();
    }

    @Override
    protected int getModuleId() {
        return presenter.getModule().getId();
    }

    @Override
    public void onReturnToView() {
        // Toggles only when an adapter exists and hasAdapter is true, so a call before the list is
        // built does nothing.
        if (adapter != null && hasAdapter()) {
            adapter.toggleSelectionMode();
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // The ContentFileModule wraps this fragment, so the folder, module and section the
        // presenter receives come from this fragment's arguments.
        appComponent.createFileTypeComponent(new ContentFileModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> callbacks) {
        callbacks.add(presenter);
    }

    @Override
    protected FileModelSelectionAdapter createAdapter() {
        if (adapter == null) {
            adapter = new ContentFileListItem();
        }
        return adapter;
    }

    @Override
    public void updateList() {
        notifyListChanged();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void openPicker() {
        startPicker();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @OnClick
    public void onCreateDocument() {
        // The bottom sheet carries the create title and the new-item menu, with no file attached.
        FileActionBottomSheet.newInstance(getString(co.infinum.stgallen.R.string.create), 0, BottomMenuItem.buildNewMenu(), 0, null)
                .show(requireActivity().getSupportFragmentManager(), "customBottomSheet");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // With no presenter title, the screen falls back to notes for e-learning content and to
        // content otherwise.
        String title = presenter.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = getString(presenter.isELearningContent() ? R.string.notes : R.string.content);
        }
        host.setMainTitle(title);
        host.setEditMode(presenter.hasFileAdapter());

        // Section content inflates its own menu resource. Search is wired only when action_search
        // exists and its action view is a SearchView.
        int menuId = presenter.isSectionContent() ? R.menu.menu_module_content_section : R.menu.menu_module_content;
        inflater.inflate(menuId, menu);


        MenuItem item = menu.findItem(R.id.action_search);

        if (item != null) {
            View itemView = item.getActionView();
            if (itemView instanceof SearchView) {
                SearchView searchView = (SearchView) itemView;

                presenter.attachSearchView(searchView);
            }
        }
        onFileListChanged();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Registers after the base view is built. onDestroyView swaps in ModuleFileListener.EMPTY,
        // so hosts stop pointing at this fragment once its view is gone.
        registerTarget(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        registerTarget(ModuleFileListener.EMPTY);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sync item is consumed here by requesting storage permission; other items go to the
        // base class.
        if (item.getItemId() == R.id.action_sync) {
            requestStoragePermission();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getActivity()).refreshCurrentPage();
        }

        Bundle arguments = getArguments();
        // The options menu is opt-in through the menu argument and stays off when there are no
        // arguments.
        if (arguments != null && arguments.getBoolean("arg_menu_option", false)) {
            setHasOptionsMenu(true);
        }

        if(getActivity() instanceof ContentActivity){
            fabCreate.show();
        }
    }

    @Override
    protected int getSectionType() {
        // The onDataLoaded search query uses this value.
        return 1;
    }


    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void showCreateFolder() {
        promptCreateFolder();
    }

    @Override
    public void onOptionsRequested(FileModel fileModel) {
        // Files whose ownership is personal get the distributable menu and others get the plain
        // file menu; both menus know whether a search is active. getOwnership must not be null,
        // because equals is called on it.
        FileActionBottomSheet.newInstance(fileModel.getName(), fileModel.getTypeDrawable(),
                fileModel.getOwnership().equals("personal")
                        ? BottomMenuItem.buildDistributableFileMenu(fileModel, !TextUtils.isEmpty(getSearchText()))
                        : BottomMenuItem.buildFileMenu(fileModel, !TextUtils.isEmpty(getSearchText())), 0, fileModel)
                .show(requireActivity().getSupportFragmentManager(), "customBottomSheet");
    }

    @Override
    public void openPdfProcessor() {
        showPdfProcessor();
    }
}
