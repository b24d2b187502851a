/*
 * Runs the import, copy or move screen. It holds the chosen module, the action types, the
 * destination folder and a stack of shown fragments, and turns picked URIs into a FileBatch that
 * ImportTask runs. Callers set the module and the file action type first, then any folder id,
 * because setFileActionType clears that id. importFile or importMultipleFiles then copy those
 * values into the batch. When the task reports back, the view shows the outcome, the module page
 * may be saved to Realm, and the view navigates to the module.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractor;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.model.AttachedFile;
import com.calrizo.calrizo.model.FileBatch;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.domain.moduledb.ModuleDbUseCase;
import com.calrizo.calrizo.ui.module.fileactions.importfile.task.ImportCallback;
import com.calrizo.calrizo.ui.module.fileactions.importfile.task.ImportTask;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelactivity.ModulePresenter;
import com.calrizo.calrizo.util.FileUtils;
import com.calrizo.calrizo.util.RealmConfigProvider;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ImportFilePresenterImpl extends ModulePresenter
    implements ImportFilePresenter {

  /*
   * 1 - copy, 2 - move, anything else - import
   */
  int actionType;
  private final ImportFileView view;
  private final FileImportInteractor fileImportInteractor;
  private final CredentialsStore credentials;
  /**
   * Stays -1 until setFileActionType is called; a value of 1 makes a finished import save page 1
   * of the module.
   */
  private int fileActionType = -1;
  /**
   * -1 means no folder has been chosen; setFileActionType puts it back to -1.
   */
  private int selectedFolderId = -1;

  /**
   * Stack of shown fragments, with the last element on top; resetSelection swaps in a fresh empty
   * list.
   */
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * Recorded by each import call and read by getGroupName, which gives null until the first
   * import.
   */
  private FileModel selectedFolder;
  private final ModuleDbUseCase moduleDbUseCase;

  ImportFilePresenterImpl(ImportFileView view, FileImportInteractor fileImportInteractor,
                          CredentialsStore credentialsStore, ModuleDbUseCase moduleDbUseCase
  ) {
    super(view, -1);
    this.view = view;
    this.fileImportInteractor = fileImportInteractor;
    this.credentials = credentialsStore;
    this.moduleDbUseCase = moduleDbUseCase;
  }

  /**
   * Builds one AttachedFile per URI, with its display name read through the content resolver and
   * the managed form of folder as parent; an empty uriList gives an empty list.
   */
  private List<AttachedFile> createAttachedFiles(Context context, List<Uri> uriList,
                                                 FileModel folder) {

    List<AttachedFile> attachedFiles = new ArrayList<>();
    for (Uri uri : uriList) {
      FileModel managedParent = RealmQueries.getManagedFile(folder);
      String displayName = FileUtils.getDisplayName(context.getContentResolver(), uri);
      AttachedFile attachedFile =
          new AttachedFile(uri, displayName, managedParent, true, moduleType, fileActionType,
              selectedFolderId);
      attachedFiles.add(attachedFile);
    }
    return attachedFiles;
  }

  /**
   * Maps actionType to a title resource: 1 gives copy, 2 gives move, and any other value, such as
   * 0 or -1, gives import.
   */
  private int getActionTitle() {
    switch (actionType) {
      case 1:
        return R.string.copy;
      case 2:
        return R.string.move;
      default:
        return R.string.import_file;
    }
  }

  @Override
  public ModuleDb getSelectedModule() {
    return module;
  }

  @Override
  public boolean isSection() {
    return module != null && module.isSection();
  }

  @Override
  public void cancel() {

  }

  @Override
  public void setModule(ModuleDb module) {
    // module must be non-null, since its id is read at once; that id becomes moduleType, which
    // goes into every batch built later.
    this.module = module;
    this.moduleType = module.getId();
    this.view.setModuleTitle(getActionTitle(), module.getModuleName());
  }

  @Override
  public void updateTitle() {
  }

  @Override
  public void setCurrentFragment(Fragment fragment) {
    this.fragments.add(fragment);
  }

  /**
   * Drops the top fragment and returns the new top: with [A, B, C] it removes C and returns B, and
   * with one or no fragments it returns null.
   */
  @Override
  public Fragment getPreviousFragment() {
    popFragment();
    if (!fragments.isEmpty()) {
      return fragments.get(fragments.size() - 1);
    }
    return null;
  }

  public void popFragment() {
    if (!fragments.isEmpty()) {
      fragments.remove(fragments.size() - 1);
    }
  }

  @Override
  public int getFileActionType() {
    return fileActionType;
  }

  @Override
  public void setFileActionType(int fileActionType) {
    // Call this before setSelectedFolder, because it clears any folder id already chosen.
    this.fileActionType = fileActionType;
    this.selectedFolderId = -1;
  }

  @Override
  public void importFile(String displayName, ArrayList<Uri> uris, FileModel destinationFolder) {
    selectedFolder = destinationFolder;
    // Only a list of exactly one URI is imported; a null, empty or longer list only records the
    // destination folder.
    if (uris != null && uris.size() == 1) {
      FileModel managedParent = RealmQueries.getManagedFile(destinationFolder);
      Uri uri = uris.get(0);
      importBatch(
          new FileBatch(uri, displayName, managedParent, moduleType, fileActionType, selectedFolderId));
    }
  }

  @Override
  public String getGroupName() {
    return selectedFolder != null ? selectedFolder.getId() : null;
  }

  @Override
  public void resetSelection() {
    fragments = new ArrayList<>();
  }

  @Override
  public void importMultipleFiles(Context context, ArrayList<Uri> files, FileModel destinationFolder) {
    selectedFolder = destinationFolder;
    // The module type, file action type and folder id are read now, so changes made after this
    // call don't reach this batch.
    importBatch(new FileBatch(createAttachedFiles(context, files, destinationFolder)));
  }

  @Override
  public void setSelectedFolder(int selectedFolderId) {
    this.selectedFolderId = selectedFolderId;
  }

  @Override
  public int getSelectedFolderId() {
    return selectedFolderId;
  }

  @Override
  public void onRetry() {
    // Authentication is rebuilt only when a client id is stored, and the default Realm is switched
    // only if that leaves the credentials configured.
    if (!TextUtils.isEmpty(credentials.getClientId())) {
      credentials.createAuthentication();
      if (credentials.isConfigured()) {
        RealmConfiguration configuration =
            RealmConfigProvider.buildRealmConfiguration(credentials.getRealmId());
        // Later Realm.getDefaultInstance calls, including the one in saveModulePage, open the
        // Realm for the current realm id.
        Realm.setDefaultConfiguration(configuration);
      }
    }

    switch (actionType) {
      case 1:
        view.setPageTitle(R.string.copy);
        break;
      case 2:
        view.setPageTitle(R.string.move);
        break;
      default:
        view.setPageTitle(R.string.import_file);
        break;
    }
  }

  /**
   * Starts an ImportTask for the batch and sends its callbacks to the view; the callbacks end the
   * progress display and decide where the view goes next.
   */
  private void importBatch(FileBatch batch) {
    view.hideLoading();

    try {
      new ImportTask(fileImportInteractor, batch, new ImportCallback() {

        @Override public void onDuplicateName(String name) {
          view.importSharedFiles(name);
        }

        @Override
        public void onTimeout() {
          view.hideProgress();
          view.showMessage(R.string.error_timeout_creating_folder);
        }

        @Override
        public void onImportFinished(int succeed, int totalCount) {
          view.hideProgress();

          // With no successes the total count (all of them failed) is reported; fewer successes
          // than the total counts as partial; success is shown only when every file was imported.
          if (succeed == 0) {
            view.onImportFailed(totalCount);
          } else if (succeed < totalCount) {
            view.onImportPartialFailure();
          } else if (succeed == totalCount) {
            view.onImportSuccess();
          }

          // Only fileActionType 1 stores page index 1 on the module before the view navigates.
          if (getFileActionType() == 1) {
            saveModulePage(1);
          }

          // The view navigates to the module whatever the counts were, even when every file
          // failed.
          view.navigateToModule();
        }
      }).execute();
    } catch (Throwable error) {
      Timber.e(error, "Failed getting current folder path");
      view.showMessage(R.string.error_creating_folder);
      view.hideProgress();
    }
  }

  private void saveModulePage(int page) {
    try (Realm realm = Realm.getDefaultInstance()) {
      ModuleDb managedModuleDb = getModule();
      if (managedModuleDb != null) {
        if (managedModuleDb.isManaged()) {
          // A managed Realm object can be changed only inside a write transaction, so a detached
          // copy gets the new page index and is handed to moduleDbUseCase.
          managedModuleDb = realm.copyFromRealm(managedModuleDb);
        }

        managedModuleDb.setPageIndex(page);
        moduleDbUseCase.execute(managedModuleDb);
      }
    } catch (Throwable error) {
      // A failed save is logged and nothing more, so the import result and the navigation still go
      // ahead.
      Timber.e(error, "Couldn't save module page");
    }
  }
}
