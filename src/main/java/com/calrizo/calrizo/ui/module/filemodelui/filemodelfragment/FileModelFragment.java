/*
 * Abstract fragment that shows a module's files and folders in a RecyclerView and handles
 * selection, delete, rename, folder creation, PDF creation (from camera, gallery or a new page),
 * sync and opening files. Subclasses supply the section type, presenter and adapter. onViewCreated
 * creates the presenter, sets up the list and asks for a reload; FileModelListener callbacks such
 * as onDataLoaded then refill the adapter from RealmQueries and redraw the empty state. Selection
 * changes come in through the adapter's SelectionListener callbacks and are passed on to the
 * host's FileListCallbacks. The presenter lives from onViewCreated to onDestroyView, and the image
 * picker is rebuilt on every onResume.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.ui.common.base.BaseFileFragment;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragment;
import com.calrizo.calrizo.ui.module.content.filetype.adapter.TabletColumnNamesView;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectFragment;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.adapter.FileModelSelectionAdapter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.adapter.SelectionListener;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.callbacks.FileListCallbacks;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewActivity;
import com.calrizo.calrizo.ui.pspdfkit.CalriZoPdfActivity;
import com.calrizo.calrizo.ui.utils.DialogUtils;
import com.calrizo.calrizo.ui.utils.ImageUtils;
import com.calrizo.calrizo.ui.utils.IntentFactory;
import com.calrizo.calrizo.ui.utils.MimeTypeUtils;
import com.pspdfkit.ui.dialog.document.NewPageDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Base Fragment for displaying list of doc files
 */
public abstract class FileModelFragment extends BaseFileFragment
        implements FileModelListener,
        SelectionListener, com.pspdfkit.document.image.ImagePicker.OnImagePickedListener {
    public static final String TAG = FileModelFragment.class.getName();
    @BindView(R.id.rv_group_files)
    RecyclerView rvGroupFiles;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.btn_coming_soon)
    Button btnComingSoon;
    @BindView(R.id.refresh_group)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.column_names)
    TabletColumnNamesView columnNamesView;

    @BindView(R.id.empty_sync_layout)
    RelativeLayout emptySyncLayout;

    @BindView(R.id.sync_button_empty)
    ImageView syncButtonEmpty;

    @BindView(R.id.file_badge_count)
    TextView fileBadgeCount;

    /**
     * Recreated on every onResume, so startPicker and stopPicker need the fragment to have resumed
     * at least once.
     */
    private com.pspdfkit.document.image.ImagePicker imagePicker;

    private FileModelSelectionAdapter adapter;
    /**
     * Set in onViewCreated and cleared in onDestroyView. The refresh listener, reloadData and most
     * callbacks dereference it, so they only work while the view exists.
     */
    private FileModelPresenter presenter = null;
    /**
     * Starts as FileListCallbacks.EMPTY and is reset to it in onDetach, so it is never null and
     * calls on it need no check. onAttach replaces it only when the host context implements
     * FileListCallbacks.
     */
    private FileListCallbacks listener = FileListCallbacks.EMPTY;
    /**
     * Pull-to-refresh reloads through the presenter first, then tells the host.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        presenter.reload();
        listener.onRefresh();
    };


    private void openFileWithIntent(FileModel fileModel) {
        if (fileModel.isAllowDistribution()) {
            Intent intent = IntentFactory.buildOpenFileIntent(
                    getContext(),
                    fileModel
            );
            // A null intent means no app can open this file, so the user gets a toast instead.
            if (intent == null) {
                Toast.makeText(
                        getContext(),
                        R.string.no_activity_to_parse_url,
                        Toast.LENGTH_SHORT
                ).show();
            } else {
                startActivity(intent);
            }
        } else {
            DialogUtils.showComingSoonDialog(
                    requireContext(),
                    getString(R.string.copyright),
                    getString(R.string.copyright_explanation),
                    (dialog) -> {
                        startActivity(IntentFactory.buildViewIntent(
                                presenter.getShareUrl(fileModel)
                        ));
                    }
            ).show();
        }
    }

    /**
     * Opens the local PDF in CalriZoPdfActivity with request code 201, which onActivityResult
     * matches so it can reload after edits.
     */
    private void openPdf(FileModel pdf) {
        showProgress();
        try {
            java.io.File pdfFile =
                    new java.io.File(pdf.getAbsoluteFilePath());
            if (pdfFile.exists()) {
                startActivityForResult(
                        CalriZoPdfActivity.createIntent(
                                getContext(),
                                0,
                                pdf.getName(),
                                android.net.Uri.fromFile(pdfFile),
                                pdf.getId(),
                                presenter.getModule().getId()
                        ),
                        201);
            } else {
                // The file is absent on disk. If the database still marks it as downloaded, the
                // message says it is encrypted; otherwise it says the file does not exist.
                if (RealmQueries.isFileDownloaded(pdf.getModuleId(), pdf.getId())) {
                    Toast.makeText(getContext(), getString(R.string.file_encrypted), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
                }
                // Only the missing-file and exception paths hide the progress here.
                hideProgress();
            }

        } catch (Exception e) {
            Timber.e(e, "What happened?");
            hideProgress();
        }

    }

    /**
     * Returns null when the fragment has no context, so each caller must check before calling
     * show().
     */
    private AlertDialog showDialog(DialogUtils.OnConfirmListener listener) {
        if (getContext() != null) {
            return DialogUtils.showCreateDocumentDialog(getContext(), listener);
        } else {
            return null;
        }
    }

    /**
     * Packs the module id under arg_module and the folder id under arg_folder (null when no folder
     * is given). FragmentArgs reads the same keys back.
     */
    protected static Bundle createArguments(ModuleDb module, FileModel folder) {
        Bundle args = new Bundle();
        args.putInt("arg_module", module.getId());
        args.putString("arg_folder", folder == null ? null : folder.getId());
        return args;
    }

    private LinearLayoutManager createLayoutManager() {
        // After each layout pass the adapter's pending selection is cleared. setupRecycler assigns
        // adapter before installing this manager, so adapter is set when this runs.
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                adapter.clearSelectionPending();

            }

        };
    }

    /**
     * Counts pending files for the presenter's module, using section type 2 for a
     * CollaborationFragment and 1 otherwise. updateEmptyView may call it up to three times per
     * update, and each call is a new query.
     */
    private int getSyncCount() {
        return RealmQueries.countPendingFiles(this instanceof CollaborationFragment ?
                        2 : 1,
                presenter.getModule().getId()
        );
    }

    private void setupRecycler() {
        adapter = createAdapter();
        adapter.setHasStableIds(true);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        rvGroupFiles.addItemDecoration(new DividerItemDecoration(requireActivity(), RecyclerView.VERTICAL));
        rvGroupFiles.setHasFixedSize(true);
        rvGroupFiles.setLayoutManager(createLayoutManager());
        rvGroupFiles.setAdapter(adapter);
        adapter.addListener(this);
        if (columnNamesView != null) {
            // Column headers and multi-selection are enabled only outside portrait orientation.
            // columnNamesView is bound as optional, so a layout without it leaves the field null.
            columnNamesView.setHeaders(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT);
        }
        adapter.setSelectable(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Tells the host which folder is current (null when none is open) and shows the course title.
     */
    private void reloadData() {
        listener.onFileUpdated(presenter.getCurrentFolder());
        host.showTitle(presenter.getCourseId());
    }

    @Override
    public void onFileAdded(FileModel file) {
        // Stores the added file, refreshes the host's folder and title, then reloads the list.
        presenter.updateFile(file);
        reloadData();
        presenter.reload();
    }

    public void deleteSelected() {
        if (adapter.getSelectedFiles().size() > 0) {
            // Confirms with the selected count. The delete list is read again inside the click
            // handler, so it reflects the selection at the moment the user confirms.
            DialogUtils.showDeleteConfirmDialog(requireContext(), adapter.getSelectedFiles().size(), (dialog, click) -> {
                presenter.deleteFiles(adapter.getSelectedFiles());
            }).show();
        } else {
            // With nothing selected, only a toast is shown.
            Toast.makeText(
                    getContext(),
                    "Please select files to delete!",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    public void deleteFile(FileModel model) {
        if (model != null) {
            // Adds model to the current selection before confirming, so the dialog count and the
            // deleted list include it plus any files already selected. A null model does nothing.
            adapter.addToSelection(model);
            DialogUtils.showDeleteConfirmDialog(requireContext(), adapter.getSelectedFiles().size(), (dialog, click) -> {
                presenter.deleteFiles(adapter.getSelectedFiles());
            }).show();
        }
    }

    public void showPdfProcessor() {
        // Opens the PSPDFKit new-page dialog. Cancelling does nothing; a ready page leads to a
        // title prompt.
        NewPageDialog.show(
                requireActivity().getSupportFragmentManager(),
                null,
                new NewPageDialog.Callback() {
                    @Override
                    public void onDialogCancelled() {
                    }

                    @Override
                    public void onNewPageReady(com.pspdfkit.document.processor.NewPage documentBuilder) {
                        // The title dialog's confirm action has the presenter build the PDF from
                        // that page under the entered title.
                        AlertDialog dialog = showDialog((title) -> presenter.processPdf(
                                title,
                                documentBuilder
                        ));
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                }
        );
    }

    public void promptCreateFolder() {
        DialogUtils.showCreateFolderDialog(requireContext(), (name) -> {
            // Null or empty names are dropped silently.
            if (!TextUtils.isEmpty(name)) {
                presenter.createFolder(name);
            }
        }).show();
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        // Reports the new mode first, then the current selection, whether it is deletable and
        // whether all items are selected.
        listener.onSelectionChanged(selectionMode);
        listener.onFilesLoaded(adapter.getSelectedFiles(), adapter.isDeletable(), adapter.areAllSelected());
    }

    @Override
    public void openFile(FileModel model) {
        // Marks the file as opened before dispatching by kind.
        RealmQueries.setFileOpened(model.getModuleId(), model.getId());
        // Dispatch order: PDF files go to openPdf, image or video files to FilePreviewActivity,
        // other files to an external app, and non-files such as folders also to
        // FilePreviewActivity. For example, a file named report.pdf that MimeTypeUtils.isPdf
        // accepts takes the first branch.
        if (model.isFile() && MimeTypeUtils.isPdf(model.getName())) {
            openPdf(model);
        } else if (model.isFile() && (MimeTypeUtils.isImage(model.getName()) || MimeTypeUtils.isVideo(model.getName()))) {
            startActivity(FilePreviewActivity.createIntent(getContext(), model));
        } else if (model.isFile()) {
            openFileWithIntent(model);
        } else {
            startActivity(FilePreviewActivity.createIntent(getContext(), model));
        }
    }

    public void startPicker() {
        // Launches the camera through the image picker; the result arrives in onImagePicked.
        imagePicker.startCamera();
    }

    public void stopPicker() {
        // Opens the image gallery through the same picker, with the same onImagePicked result
        // path.
        imagePicker.startImageGallery();
    }

    /**
     * Section type that RealmQueries uses to filter the list and count pending files.
     */
    protected abstract int getSectionType();

    /**
     * Called once per view, in onViewCreated.
     */
    protected abstract FileModelPresenter createPresenter();

    /**
     * Called from setupRecycler; the result gets stable ids and this fragment as its listener.
     */
    protected abstract FileModelSelectionAdapter createAdapter();

    @Override
    public void onFileSelected(FileModel file) {
        // Every selection change republishes the full selection state to the host.
        listener.onFilesLoaded(adapter.getSelectedFiles(), adapter.isDeletable(), adapter.areAllSelected());
    }

    @Override
    public void onSearchQuery(String query) {
        adapter.deselectById(query);
    }

    public void deleteSingle() {
        if (adapter.getSelectedFiles().size() == 1) {
            renameFile(adapter.getSelectedFiles().get(0));
            notifyListChanged();
        }
    }

    public void renameFile(FileModel model) {
        // Renames work on an unmanaged copy (getManagedFile copies out of the database), so the
        // name setter does not write to the stored object; the renamed copy goes to saveFiles.
        FileModel fileModel = RealmQueries.getManagedFile(model);
        if (fileModel != null) {
            adapter.addToSelection(fileModel);
            DialogUtils.showRenameDialog(requireContext(), fileModel.getName(), (newName, listener) -> {
                if (!TextUtils.isEmpty(newName) && !newName.equals(fileModel.getName())) {
                    List<FileModel> files = new ArrayList<>();
                    fileModel.setName(newName);
                    files.add(fileModel);
                    presenter.saveFiles(files);
                }
            }).show();
        }

    }

    public void setAllowSelection(boolean value) {
        // Selects or deselects every item according to value, then republishes the selection
        // state.
        adapter.setAllSelected(value);
        listener.onFilesLoaded(adapter.getSelectedFiles(), adapter.isDeletable(), adapter.areAllSelected());
    }

    protected void notifyAdapterChanged() {
        adapter.toggleSelectionMode();
    }

    public void requestStoragePermission() {
        // Sync entry point: starts the sync directly when storage permission is held, otherwise
        // asks for it first.
        methodRequiresStoragePermission();
    }

    /**
     * Returns false with no folder open; after moving up it also notifies the listener about the
     * new current folder.
     */
    public boolean openParentFolder() {
        if (presenter.getCurrentFolder() == null) return false;
        boolean movedUp = presenter.openParentFolder();
        if (movedUp) {
            listener.onFileUpdated(presenter.getCurrentFolder());
        }
        return movedUp;
    }

    @Override
    public void onDataLoaded(boolean refresh) {
        // Avatars are shown only while the search query is non-empty. The list is then re-read
        // from the database for this section, module, current folder and search query.
        setEmptyState(getSearchText());
        adapter.setItems(RealmQueries.getFilesForList(
                getSectionType(),
                presenter.getModule().getId(),
                presenter.getCurrentFolder(),
                getCurrentSearch()
        ));
        // The refresh flag becomes updateEmptyView's status, so false only hides a visible empty
        // text.
        refreshEmptyState(refresh);
    }

    @Override
    public void onReturnToView() {
        // Calls toggleSelectionMode only while the adapter reports selection mode on.
        if (adapter != null && hasAdapter()) {
            adapter.toggleSelectionMode();
        }
    }

    /**
     * Shows avatars when text is non-empty and hides them otherwise. Does nothing until
     * setupRecycler has created the adapter.
     */
    protected void setEmptyState(String text) {
        if (adapter == null) {
            return;
        }
        adapter.setShowAvatars(!TextUtils.isEmpty(text));
    }

    @Override
    public void onItemCreated(boolean isFolder) {
        if (isFolder) {
            Toast.makeText(getContext(), R.string.success_folder_created, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), R.string.success_document_created, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean hasFolder() {
        return presenter.getCurrentFolder() != null;
    }

    @Override
    public void showLoading() {
        // Changes the spinner only when its state differs.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void notifyListChanged() {
        adapter.toggleSelectionMode();
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFileDeselected(FileModel file) {
        listener.onFilesLoaded(adapter.getSelectedFiles(), adapter.isDeletable(), adapter.areAllSelected());
    }

    @Override
    public void onFileListChanged() {
        // Publishes the pending count for this section and redraws the empty view with status
        // true.
        listener.onProgress(RealmQueries.countPendingFiles(getSectionType(), presenter.getModule().getId()));
        updateEmptyView(true);
    }

    /**
     * EasyPermissions calls this again once request code 102 is granted, which is why
     * onRequestPermissionsResult forwards results. The request below uses the same code.
     */
    @AfterPermissionGranted(102)
    protected void methodRequiresStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(requireContext(), perms)) {
            presenter.startSync();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.storage_rationale_sync),
                    102,
                    perms
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the PDF activity started by openPdf (code 201) returns OK with
        // arg_pdf_edit_is_changed set to true.
        if (201 == requestCode && Activity.RESULT_OK == resultCode && data != null && data.hasExtra("arg_pdf_edit_is_changed") && data.getBooleanExtra("arg_pdf_edit_is_changed", false)) {
            presenter.reload();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FileListCallbacks) {
            listener = (FileListCallbacks) context;
        }
    }

    @Override
    public void onDestroyView() {
        // Unhooks the adapter and drops the presenter. Until onViewCreated runs again, any method
        // that uses the presenter fails.
        adapter.removeListener(this);
        presenter = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = FileListCallbacks.EMPTY;
        super.onDetach();
    }

    @Override
    public void onImagePicked(Uri imageUri) {
        // Ignored once detached. URIs that ImageUtils does not accept as images get an error
        // message and no dialog.
        if (getContext() != null) {
            if (!ImageUtils.isImageUri(
                    requireContext(),
                    imageUri
            )) {
                showMessage(R.string.error_create_pdf_image);
                return;
            }
        } else {
            return;
        }
        // The title dialog's confirm action builds a PDF from the picked image under the entered
        // title.
        AlertDialog dialog = showDialog((title) -> presenter.createPdfFromImage(
                getContext(),
                title,
                imageUri
        ));
        if (dialog != null) {
            dialog.show();
        }
    }

    @OnClick(R.id.btn_coming_soon)
    void onOpenInWeb() {
        startActivity(IntentFactory.buildViewIntent(presenter.getWebUrl()));
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions invoke methodRequiresStoragePermission after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // FolderSelectFragment subclasses skip presenter.resume.
        if (!(this instanceof FolderSelectFragment)) {
            presenter.resume();
        }
        // A fresh picker on each resume re-registers this fragment as its listener under a fixed
        // fragment tag.
        imagePicker = new com.pspdfkit.document.image.ImagePicker(requireActivity().getSupportFragmentManager(), "IMAGE_PICKER_FRAGMENT_TAG");
        imagePicker.setOnImagePickedListener(this);
    }

    @OnClick(R.id.empty_sync_layout)
    void onSyncEmptyView() {
        requestStoragePermission();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before reloadData and the refresh listener use it.
        // setupRecycler must run before reload so the adapter exists for the list callbacks that
        // dereference it.
        presenter = createPresenter();
        presenter.onRetry();
        reloadData();
        setupRecycler();
        presenter.reload();
    }

    public String getSearchText() {
        return getCurrentSearch();
    }

    protected String getCurrentSearch() {
        return presenter.getSearchQuery();
    }

    @Override
    public void onFileClicked(FileModel model) {
        presenter.selectFile(model);
    }

    public FileModel getSingleSelected() {
        // Returns the single selected file, or null when zero or several are selected.
        if (adapter.getSelectedFiles().size() == 1) {
            return adapter.getSelectedFiles().get(0);
        }
        return null;
    }

    public List<FileModel> getSelectedFiles() {
        return adapter.getSelectedFiles();
    }


    protected void refreshEmptyState(boolean refresh) {
        // Publishes the selection state and pending count, then redraws the empty view with
        // refresh as its status.
        listener.onFilesLoaded(adapter.getSelectedFiles(), adapter.isDeletable(), adapter.areAllSelected());
        listener.onProgress(RealmQueries.countPendingFiles(getSectionType(), presenter.getModule().getId()));
        updateEmptyView(refresh);
    }

    public void updateEmptyView(boolean status) {
        // Does nothing once the views are unbound (empty is null). The sync layout is hidden
        // first, so it reappears only in the pending-files branch below.
        if (empty != null) {
            emptySyncLayout.setVisibility(View.GONE);
            //Update empty text
            if (empty.getVisibility() == View.VISIBLE && !status) {
                empty.setVisibility(View.GONE);
            } else if (status) {
                // Text priority for an empty list: not published, then unsupported (e-learning or
                // generic), then no search results, then empty folder, then the pending-sync count
                // at the module root. Example: a published, supported section with no search, no
                // folder and 3 pending files gives files_available_for_sync and a badge of 3.
                if (adapter.getItems().size() == 0) {
                    if (!presenter.isPublished()) {
                        empty.setText(R.string.section_not_published_yet);
                    } else if (presenter.isUnsupported()) {
                        empty.setText(presenter.isElearning() ?
                                R.string.section_elearning_not_supported_explanation :
                                R.string.section_not_supported_explanation
                        );
                    } else if (!TextUtils.isEmpty(presenter.getSearchQuery())) {
                        empty.setText(R.string.no_search_results);
                    } else if (presenter.getCurrentFolder() != null) {
                        empty.setText(R.string.folder_empty);
                    } else {
                        if (getSyncCount() == 0) {
                            empty.setText(this instanceof CollaborationFragment ?
                                    R.string.files_not_shared_yet : R.string.files_not_published_yet
                            );
                        } else if (getSyncCount() > 0) {
                            empty.setText(R.string.files_available_for_sync);
                            // Folder-select screens show the text but not the sync button.
                            if (!(this instanceof FolderSelectFragment)) {
                                emptySyncLayout.setVisibility(View.VISIBLE);
                                fileBadgeCount.setText(String.valueOf(getSyncCount()));
                            }
                        } else {
                            empty.setText(R.string.folder_empty);
                        }
                    }
                    empty.setVisibility(View.VISIBLE);
                    // The open-in-web button appears only for unsupported sections.
                    btnComingSoon.setVisibility(presenter.isUnsupported() ? View.VISIBLE : View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    btnComingSoon.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onFilterChanged(List<String> filter) {
        setEmptyState(getSearchText());
        // The list comes from the given ids alone, without folder or search filtering, and the
        // empty view is redrawn with status true.
        adapter.setItems(RealmQueries.getFilesByIds(getSectionType(), presenter.getModule().getId(), filter));
        refreshEmptyState(true);
    }

    public boolean hasAdapter() {
        // True only when an adapter exists and is in selection mode.
        return adapter != null && adapter.isSelectionMode();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_file_list;
    }

    @Override
    public void onCameraPermissionDeclined(boolean neverAskAgain) {

    }

    @Override
    public void onImagePickerUnknownError() {

    }

    @Override
    public void onImagePickerCancelled() {

    }


}
