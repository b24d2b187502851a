package com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle.FileActionListener;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileActivity;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsActivity;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryActivity;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelFragment;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.callbacks.FileListCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that shows one module's file list in a single fragment container ("fragment_container")
 * under a toolbar and a title, and carries out the file actions asked for on the list.
 */
public abstract class FileModelWrapperActivity extends BaseActivity
        implements FileModelView, FileActionListener, FileListCallbacks {

    protected Toolbar toolbar;
    protected TextView tvMainTitle;

    /**
     * The presenter that holds this screen's module.
     */
    protected abstract ModulePresenter createPresenter();

    /**
     * 1 for content files, 2 for collaboration files.
     */
    protected abstract int getModuleType();

    public abstract Fragment getCurrentFragment();

    private FileModelFragment getFileFragment() {
        Fragment fragment = getCurrentFragment();
        return fragment instanceof FileModelFragment ? (FileModelFragment) fragment : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        tvMainTitle = findViewById(R.id.tv_main_title);
    }

    @Override
    protected int getModuleId2() {
        return createPresenter().getModule().getId();
    }

    @Override
    public void setMainTitle(String title) {
        tvMainTitle.setText(title);
    }

    @Override
    public void onGoToParent(FileModel file) {
        onFileUpdated(RealmQueries.findFile(file.getModuleId(), file.getParentId()));
    }

    @Override
    public void onDetails(FileModel file) {
        startActivity(ItemDetailsActivity.createIntent(this, file));
    }

    @Override
    public void onVersionHistory(FileModel file) {
        startActivity(VersionHistoryActivity.newIntent(this, file));
    }

    @Override
    public void onRename(FileModel file) {
        FileModelFragment fragment = getFileFragment();
        if (fragment != null) {
            fragment.renameFile(file);
        }
    }

    @Override
    public void onEditMode(FileModel file) {
    }

    @Override
    public void onShare(FileModel file) {
    }

    @Override
    public void onSync(FileModel file) {
        FileModelFragment fragment = getFileFragment();
        if (fragment != null) {
            fragment.requestStoragePermission();
        }
    }

    @Override
    public void onDelete(FileModel file) {
        FileModelFragment fragment = getFileFragment();
        if (fragment != null) {
            fragment.deleteFile(file);
        }
    }

    /**
     * Copies open the import screen with action 1, moves with action 2.
     */
    @Override
    public void onMove(FileModel file) {
        ArrayList<FileModel> files = new ArrayList<>();
        files.add(file);
        startActivity(ImportFileActivity.newIntent(this, createPresenter().getModule(), files, 2));
    }

    @Override
    public void onCopy(FileModel file) {
        ArrayList<FileModel> files = new ArrayList<>();
        files.add(file);
        startActivity(ImportFileActivity.newIntent(this, createPresenter().getModule(), files, 1));
    }

    @Override
    public void onRecents(FileModel file) {
    }

    @Override
    public void onFilesLoaded(List<FileModel> list, boolean complete, boolean cached) {
    }

    /**
     * The title follows the folder the list shows; at the module's root it is the module's name.
     */
    @Override
    public void onFileUpdated(FileModel fileModel) {
        if (fileModel != null) {
            setMainTitle(fileModel.getName());
        } else {
            createPresenter().updateTitle();
        }
    }

    @Override
    public void onSelectionChanged(boolean selectionStatus) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onRefresh() {
        createPresenter().updateTitle();
    }

    @Override
    public void onBackPressed() {
        // Inside a folder, back goes up one level before it leaves the screen.
        FileModelFragment fragment = getFileFragment();
        if (fragment != null && fragment.hasPendingSync()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void startSync() {
    }

    @Override
    public void showFileOptions(FileModel file) {
    }

    @Override
    public void stopSync() {
    }
}
