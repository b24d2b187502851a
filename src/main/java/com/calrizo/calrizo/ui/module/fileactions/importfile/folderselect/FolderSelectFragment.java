/*
 * Shows a folder list inside a module as a destination picker, with a button that creates folders.
 * The factory methods store the module, the folder, the folder type and a section id in the
 * arguments, and FolderSelectModule reads them back when injectComponent builds the presenter.
 * Once the view exists the presenter reloads. In selection mode, onDataLoaded fills the adapter
 * itself from RealmQueries; otherwise loading falls to FileModelFragment. A host activity that
 * implements ImportFileCallbacks is told that folder selection is showing.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileCallbacks;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.adapter.FolderFileAdapter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelFragment;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelPresenter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.adapter.FileModelSelectionAdapter;
import com.calrizo.calrizo.ui.utils.DialogUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Folder picker used as a destination for import, copy or move; the section id argument decides
 * whether it runs in selection mode.
 */
public class FolderSelectFragment extends FileModelFragment implements FolderSelectView {

  @Inject
  FolderSelectPresenter presenter;
  @BindView(R.id.rv_group_files) RecyclerView rvGroupFiles;
  @BindView(R.id.empty) TextView empty;
  @BindView(R.id.fab_create) FloatingActionButton fabCreate;
  private FolderFileAdapter adapter;
  /**
   * Starts as ImportFileCallbacks.EMPTY and goes back to it on detach, so the field never holds
   * null.
   */
  private ImportFileCallbacks callbacks = ImportFileCallbacks.EMPTY;

  public static FolderSelectFragment newSectionInstance(ModuleDb db, int sectionId, FileModel folder,
                                                        int folderType) {
    FolderSelectFragment fragment = new FolderSelectFragment();
    Bundle arguments = createArguments(db, folder);
    arguments.putInt(FolderSelectModule.ARG_TYPE, folderType);
    // The key must match the one FolderSelectModule.provideSectionId reads; any value other than
    // -1 makes the presenter run in folder selection mode.
    arguments.putInt("arg_section_id", sectionId);
    fragment.setArguments(arguments);
    return fragment;
  }

  public static FolderSelectFragment newInstance(ModuleDb db, FileModel folder, int folderType) {
    FolderSelectFragment fragment = new FolderSelectFragment();
    Bundle arguments = createArguments(db, folder);
    arguments.putInt(FolderSelectModule.ARG_TYPE, folderType);
    // Storing -1 makes isFolderSelectionMode false, so onDataLoaded falls to the FileModelFragment
    // loading path.
    arguments.putInt("arg_section_id", -1);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onFileClicked(FileModel fileModel) {
    this.presenter.selectFile(fileModel);
  }

  @Override
  public void onOptionsRequested(FileModel fileModel) {

  }

  private void setupFabCreate() {
    fabCreate.setImageResource(R.drawable.ic_new_folder);
    fabCreate.show();
  }

  @OnClick(R.id.fab_create)
  void onCreateFolder() {
    promptCreateFolder();
  }

  @Override
  protected FileModelPresenter createPresenter() {
    return this.presenter;
  }

  @Override
  public void promptCreateFolder() {
    DialogUtils.showCreateFolderDialog(requireContext(), folderName -> {
      // A blank or empty name closes the dialog without asking the presenter to create anything.
      if (!TextUtils.isEmpty(folderName)) {
        presenter.createFolder(folderName);
      }
    }).show();
  }

  @Override
  public FileModel getSingleSelected() {
    return super.getSingleSelected();
  }

  @Override
  public void onSearchQuery(String query) {
    this.adapter.deselectById(query);
  }

  @Override
  public void requestStoragePermission() {
    methodRequiresStoragePermission();
  }

  @Override
  public void onDataLoaded(boolean changed) {
    if (presenter.isFolderSelectionMode()) {
      // getFolderType returns the presenter's section id, so the children are queried by section
      // id, module id and current folder.
      int selectedItemId = presenter.getFolderType();
      String query = getSearchText();
      setEmptyState(query);
      this.adapter.setItems(
          RealmQueries.getSortedChildFiles(selectedItemId, presenter.getModule().getId(), presenter.getCurrentFolder()));
      refreshEmptyState(changed);
    } else {
      super.onDataLoaded(changed);
    }
  }

  @Override
  public void onItemCreated(boolean isFolder) {
    final int messageId = isFolder ? R.string.success_folder_created : R.string.success_document_created;
    Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
  }

  public FileModel getCurrentFolder() {
    return this.presenter.getCurrentFolder();
  }

  @Override
  protected int getModuleId() {
    return this.presenter.getModule().getId();
  }

  @Override protected void injectComponent(AppComponent component) {
    // Fills the @Inject presenter through a subcomponent whose module holds this fragment; the
    // presenter stays null until this has run.
    component.createFolderSelectComponent(new FolderSelectModule(this)).inject(this);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Hosts that don't implement ImportFileCallbacks are ignored, and the no-op EMPTY callbacks
    // stay in place.
    if (context instanceof ImportFileCallbacks) {
      callbacks = (ImportFileCallbacks) context;
      callbacks.showFolderSelection();
    }
  }

  @Override public void onDetach() {
    // EMPTY is put back before super.onDetach so that later calls can't reach the detached host.
    callbacks = ImportFileCallbacks.EMPTY;
    super.onDetach();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupFabCreate();
    // The FAB is set up before the reload, so the create-folder action is available while the list
    // loads.
    presenter.reload();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override public void onDestroyView() {
    // Removes this fragment as a listener from the adapter that createAdapter built, because the
    // adapter outlives the view.
    adapter.removeListener(this);
    super.onDestroyView();
  }

  @Override
  protected int getSectionType() {
    return presenter.getSectionType();
  }

  @Override
  protected void loadItems(List<TaskCallback> result) {
    // Puts the presenter into the list of TaskCallbacks that FileModelFragment loads items with.
    result.add(presenter);
  }

  @Override
  protected FileModelSelectionAdapter createAdapter() {
    // The adapter is built once and reused each time the view is created again.
    if (adapter == null) {
      adapter = new FolderFileAdapter();
    }
    return adapter;
  }
}
