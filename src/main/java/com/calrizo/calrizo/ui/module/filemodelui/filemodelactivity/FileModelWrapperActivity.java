/*
 * Base of the screens that list one module's files. Subclasses supply the presenter, the module
 * type and the fragment now in the container, while onCreate wires the toolbar title and the
 * selection header. File actions from the list are either forwarded to the current
 * FileModelFragment, when it is one, or start another screen with the file. The title follows the
 * open folder, the selection header replaces the title in selection mode, and the sync icon
 * carries a badge with the module's count of pending files.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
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
import com.calrizo.calrizo.ui.utils.BadgeDrawable;
import com.calrizo.calrizo.ui.utils.IntentFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Screen that shows one module's file list in a single fragment container ("fragment_container")
 * under a toolbar and a title, and carries out the file actions asked for on the list.
 */
public abstract class FileModelWrapperActivity extends BaseActivity
        implements FileModelView, FileActionListener, FileListCallbacks {

    protected Toolbar toolbar;
    protected TextView tvMainTitle;
    private View titleLayout;
    private View editModeLayout;
    private TextView selectedItems;
    private CheckBox cbSelectAll;

    /**
     * The presenter that holds this screen's module.
     */
    protected abstract ModulePresenter createPresenter();

    /**
     * 1 for content files, 2 for collaboration files.
     */
    protected abstract int getModuleType();

    /**
     * The fragment now filling the container; it need not be a file list.
     */
    public abstract Fragment getCurrentFragment();

    private FileModelFragment getFileFragment() {
        Fragment fragment = getCurrentFragment();
        // Anything that isn't a FileModelFragment, null included, gives null, so each forwarding
        // method below then does nothing.
        return fragment instanceof FileModelFragment ? (FileModelFragment) fragment : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        tvMainTitle = findViewById(R.id.tv_main_title);
        titleLayout = findViewById(R.id.title_layout);
        editModeLayout = findViewById(R.id.edit_mode_layout);
        selectedItems = findViewById(R.id.selected_items);
        cbSelectAll = findViewById(R.id.cb_select_all);
        // The listener runs after the checkbox toggled, so onSelectAll sees its new state.
        cbSelectAll.setOnClickListener(view -> onSelectAll());
    }

    /**
     * The select-all checkbox selects every listed file, or clears the selection.
     */
    private void onSelectAll() {
        FileModelFragment fragment = getFileFragment();
        if (fragment != null) {
            // With no file list showing, the click changes only the checkbox.
            fragment.setAllowSelection(cbSelectAll.isChecked());
        }
    }

    @Override
    protected int getModuleId() {
        // getModule must return a module here, since its id is read without a null check.
        return createPresenter().getModule().getId();
    }

    @Override
    public void setMainTitle(String title) {
        tvMainTitle.setText(title);
    }

    @Override
    public void onGoToParent(FileModel file) {
        // Looks the parent up in the same module; if that gives null, onFileUpdated falls back to
        // the module's name.
        onFileUpdated(RealmQueries.findFile(file.getModuleId(), file.getParentId()));
    }

    @Override
    public void onDetails(FileModel file) {
        startActivity(ItemDetailsActivity.createIntent(this, file));
    }

    @Override
    public void onVersionHistory(FileModel file) {
        // The history screen receives only the file id and looks the file up again.
        startActivity(VersionHistoryActivity.newIntent(this, file));
    }

    @Override
    public void onRename(FileModel file) {
        FileModelFragment fragment = getFileFragment();
        if (fragment != null) {
            // Renaming is left to the list fragment; with none showing, nothing happens.
            fragment.renameFile(file);
        }
    }

    @Override
    public void onEditMode(FileModel file) {
    }

    @Override
    public void onShare(FileModel file) {
        // Sharing needs no fragment, so it works whatever the container shows.
        IntentFactory.shareFile(this, file);
    }

    @Override
    public void onSync(FileModel file) {
        FileModelFragment fragment = getFileFragment();
        if (fragment != null) {
            // A sync request goes through the list fragment's storage permission request.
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
        // Copy and move both wrap the single file in a list, since the import screen takes many
        // files, and pass the module the files come from.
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

    /**
     * Selection mode's title counts the selected files; the checkbox shows whether all are selected.
     */
    @Override
    public void onFilesLoaded(List<FileModel> files, boolean deletable, boolean allSelected) {
        // Formats with the default locale; a passed list of 3 files puts 3 into the selected_items
        // string.
        selectedItems.setText(String.format(Locale.getDefault(), getString(R.string.selected_items), files.size()));
        cbSelectAll.setChecked(allSelected);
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

    /**
     * In selection mode the toolbar shows the selection in place of the title, and no sync icon.
     */
    @Override
    public void onSelectionChanged(boolean select) {
        // The two layouts always toggle together, so exactly one of title and selection header
        // shows.
        titleLayout.setVisibility(select ? View.GONE : View.VISIBLE);
        editModeLayout.setVisibility(select ? View.VISIBLE : View.GONE);
        // A missing sync item, such as before the menu is built, is skipped rather than failing.
        MenuItem sync = toolbar.getMenu().findItem(R.id.action_sync);
        if (sync != null) {
            sync.setVisible(!select);
        }
    }

    /**
     * The toolbar's sync icon shows how many of the screen's files wait for a sync.
     */
    @Override
    public void onProgress(int pendingChanges) {
        MenuItem sync = toolbar.getMenu().findItem(R.id.action_sync);
        if (sync != null) {
            // The icon is rebuilt with each new count, so 4 pending files give a badge of 4.
            sync.setIcon(BadgeDrawable.createBadgedIcon(this, R.drawable.ic_sync, pendingChanges));
        }
    }

    @Override
    public void onRefresh() {
        // A refresh resets the title to the module's name, even when a folder is open.
        createPresenter().updateTitle();
    }

    @Override
    public void onBackPressed() {
        // Inside a folder, back goes up one level before it leaves the screen.
        FileModelFragment fragment = getFileFragment();
        // True means the list moved up a level and the press is used up; false, or no list, falls
        // through to the normal back.
        if (fragment != null && fragment.openParentFolder()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The badge sync has stored the files that wait for a sync: the sync icon counts them.
     */
    @Override
    public void startSync() {
        // Start and stop both recount from the database instead of tracking changes, so the badge
        // matches what is stored for this module type and id.
        onProgress(RealmQueries.countPendingFiles(getModuleType(), getModuleId()));
    }

    /**
     * A sync conflict's options come from the file list, which holds the sync service.
     */
    @Override
    public void showFileOptions(FileModel file) {
        FileModelFragment fragment = getFileFragment();
        if (fragment != null) {
            // With no file list showing, the conflict's options are not shown.
            fragment.showFileOptions(file);
        }
    }

    /**
     * The badge sync failed: the sync icon counts the files stored so far.
     */
    @Override
    public void stopSync() {
        // Same recount as startSync; files still pending after the failure stay in the count.
        onProgress(RealmQueries.countPendingFiles(getModuleType(), getModuleId()));
    }
}
