/*
 * Walks the user through pickers shown one at a time in a single container: module, then action,
 * then sections when the presenter reports them, then folder, where the import button appears. The
 * presenter keeps the chosen module, action, section and the current picker. showPicker records
 * each new picker there, and onBackPressed asks the presenter for the previous one. importHere
 * collects the source files from the intent and passes them, with the folder shown, to the
 * presenter. The presenter's callbacks show toasts, and navigateToModule opens the module and ends
 * the screen.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectFragment;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts files into a chosen module, area (content or collaboration), section and folder: files
 * shared from another app are imported, a module's own files are copied or moved. Each choice
 * opens the next picker; back returns to the previous one.
 */
public class ImportFileActivity extends BaseActivity implements ImportFileView, ImportFileCallbacks {

    /**
     * Holds the whole selection across pickers; it is filled by the import file component in
     * injectComponent.
     */
    ImportFilePresenter presenter;

    private Toolbar toolbar;
    /**
     * Visible only while a folder picker is shown, and disabled once an import starts.
     */
    private Button btnImport;

    /**
     * Copies (action 1) or moves (action 2) the given files of the module.
     */
    public static Intent newIntent(Context context, ModuleDb module, ArrayList<FileModel> files, int action) {
        // Only file ids travel in the intent, and getUris looks each file up again at import time.
        // The copy or move action is stored beside them under arg_action_type.
        Intent intent = new Intent(context, ImportFileActivity.class);
        Bundle args = BaseActivity.createModuleArgs(module.getId());
        ArrayList<String> fileIds = new ArrayList<>();
        for (FileModel file : files) {
            fileIds.add(file.getId());
        }
        args.putStringArrayList("arg_file_ids", fileIds);
        args.putInt("arg_action_type", action);
        intent.putExtras(args);
        return intent;
    }

    /**
     * The files to put: the shared uris, or the local copies of the module's files.
     */
    private ArrayList<Uri> getUris() {
        ArrayList<Uri> uris = new ArrayList<>();
        Intent intent = getIntent();
        ArrayList<String> fileIds = intent.getStringArrayListExtra("arg_file_ids");
        // File ids take priority, so an intent carrying them is handled as a copy or move even if
        // it also has a share action. Ids whose file is no longer stored are skipped, so the list
        // can be shorter than the ids, or empty.
        if (fileIds != null) {
            for (String fileId : fileIds) {
                FileModel file = RealmQueries.findFileById(fileId);
                if (file != null) {
                    uris.add(Uri.fromFile(new File(file.getAbsoluteFilePath())));
                }
            }
        } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
            // A single share puts one uri under EXTRA_STREAM, and a multiple share puts a list
            // under the same key. Any other intent gives an empty list.
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) {
                uris.add(uri);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            ArrayList<Uri> shared = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (shared != null) {
                uris.addAll(shared);
            }
        }
        return uris;
    }

    private void showPicker(Fragment fragment) {
        // The picker is recorded in the presenter before it replaces the current one, which is
        // what lets onBackPressed step back. The button is hidden because only a folder picker
        // brings it back, through showFolderSelection.
        presenter.setCurrentFragment(fragment);
        replaceFragment(fragment.getClass().getName(), fragment, R.id.fragment_container);
        btnImport.setVisibility(View.GONE);
    }

    private void importHere() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // On any picker other than a folder picker, the folder is null.
        FileModel folder = fragment instanceof FolderSelectFragment
                ? ((FolderSelectFragment) fragment).getCurrentFolder() : null;
        showProgress();
        // The sources are read at this moment, so files removed since the screen opened are left
        // out.
        presenter.importMultipleFiles(this, getUris(), folder);
    }

    private void showProgress() {
        // Disabling the button stops another tap from starting a second import of the same files.
        btnImport.setEnabled(false);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createImportFileComponent(new ImportFileModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
        subscriptions.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_import_file;
    }

    @Override
    protected int getModuleId() {
        // -1 until a module has been chosen.
        return presenter.getSelectedModule() == null ? -1 : presenter.getSelectedModule().getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        btnImport = findViewById(R.id.btn_import);
        btnImport.setOnClickListener(v -> importHere());
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Both calls run before any picker is shown, so the first picker starts with an empty
        // selection.
        presenter.onRetry();
        presenter.resetSelection();
        // Started for one module's files: the module is known; shared from another app: the user
        // picks it first.
        ModuleDb module = RealmQueries.getModuleById(getIntent().getIntExtra("arg_module", -1));
        if (module != null) {
            onModuleSelected(module);
        } else {
            showPicker(ModuleSelectFragment.newInstance(-1, -1));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With no earlier picker, back leaves the screen. Otherwise the previous picker returns
        // directly instead of through showPicker, which would always hide the button, and the
        // button is shown only if that picker is a folder picker.
        Fragment previous = presenter.getPreviousFragment();
        if (previous == null) {
            super.onBackPressed();
        } else {
            presenter.setCurrentFragment(previous);
            replaceFragment(previous.getClass().getName(), previous, R.id.fragment_container);
            btnImport.setVisibility(previous instanceof FolderSelectFragment ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onModuleSelected(ModuleDb module) {
        presenter.setModule(module);
        // The same ModuleSelectFragment class is reused here; with this module's id and 1 it
        // offers the actions that onActionSelected handles.
        showPicker(ModuleSelectFragment.newInstance(module.getId(), 1));
    }

    /**
     * 1: the module's content (its sections first where it has them), 2: its collaboration area.
     */
    @Override
    public void onActionSelected(int action) {
        presenter.setFileActionType(action);
        ModuleDb module = presenter.getSelectedModule();
        // Example: action 1 on a module with sections opens the section list, mode 2. Action 1
        // without sections, or action 2, goes straight to a folder picker for the module, with
        // null as the starting folder.
        if (action == 1 && presenter.isSection()) {
            showPicker(ModuleSelectFragment.newInstance(module.getId(), 2));
        } else {
            showPicker(FolderSelectFragment.newInstance(module, null, action));
        }
    }

    @Override
    public void onModuleChosen(int sectionId) {
        // The chosen section id is stored through setSelectedFolder, and the folder picker opens
        // for that section with action 1.
        presenter.setSelectedFolder(sectionId);
        showPicker(FolderSelectFragment.newSectionInstance(presenter.getSelectedModule(), sectionId, null, 1));
    }

    @Override
    public void onTitleModeChanged(int importMode) {
        // The mode argument is ignored; the presenter rebuilds the title from its own selection.
        presenter.updateTitle();
    }

    @Override
    public void showFolderSelection() {
        btnImport.setVisibility(View.VISIBLE);
    }

    @Override
    public void setModuleTitle(int actionTitle, String moduleName) {
        // The title shows the action and the subtitle shows the module name.
        setTitle(actionTitle);
        toolbar.setSubtitle(moduleName);
    }

    @Override
    public void setPageTitle(int title) {
        setTitle(title);
    }

    @Override
    public void setMainTitle(String title) {
        // Writes the subtitle only, leaving the title set by setPageTitle or setModuleTitle.
        toolbar.setSubtitle(title);
    }

    @Override
    public void importSharedFiles(String name) {
        // runOnUiThread lets this be called from a background thread; the message reports that a
        // file with this name already exists.
        runOnUiThread(() -> Toast.makeText(this, getString(R.string.import_file_exists, name), Toast.LENGTH_LONG).show());
    }

    @Override
    public void onImportFailed(int failed) {
        // The failed count is formatted into the message.
        Toast.makeText(this, getString(R.string.import_file_failed, failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImportPartialFailure() {
        Toast.makeText(this, R.string.import_file_partial_failure, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImportSuccess() {
        Toast.makeText(this, R.string.import_file_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToModule() {
        btnImport.setEnabled(true);
        ModuleDb module = presenter.getSelectedModule();
        if (module != null) {
            // CLEAR_TOP brings back a module overview already in the task instead of stacking
            // another one. With no module selected, the screen just closes.
            startActivity(ModuleOverviewActivity.newIntent(this, module.getId())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        finish();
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
