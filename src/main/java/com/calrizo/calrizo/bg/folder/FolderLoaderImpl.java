/*
 * Loads one folder of a module from the node sources and syncs the local Realm file records with
 * it, reporting progress and failures through a FolderView. loadFolder resolves the folder's node
 * id and fetches its child nodes; syncFolder then prunes stale records and removes records whose
 * file is missing from disk. The view receives onStartLoading, then onNodeIdLoaded, then
 * onEndLoading, with onError on failure.
 */
package com.calrizo.calrizo.bg.folder;

import android.text.TextUtils;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.d.k.di.IdNamePair;
import com.calrizo.calrizo.files.node.NodeFetcher;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.sync.RealmSyncHelper;

import io.realm.Realm;
import io.realm.RealmResults;
import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderLoaderImpl extends RealmSyncHelper implements FolderLoader {

    private final FolderView view;
    private final ModuleRootNodeUseCase moduleRepository;
    private final NodeFetcher nodeRepository;

    FolderLoaderImpl(final FolderView view, ModuleRootNodeUseCase moduleRepository,
                     final NodeFetcher nodeRepository) {
        this.view = view;
        this.moduleRepository = moduleRepository;
        this.nodeRepository = nodeRepository;
    }

    @Override
    public void loadFolder(final Integer module, final String nodeId) {
        try {
            view.onStartLoading();
            final String id;
            // An empty or null nodeId means the module's root: with nodeId null and module 7, the
            // root node id of module 7 comes from moduleRepository. Otherwise the given id is
            // looked up and the node id it returns is used.
            if (TextUtils.isEmpty(nodeId)) {
                id = moduleRepository.execute(module).getNodeId();
            } else {
                id = nodeRepository.execute(new IdNamePair(module, nodeId)).getNodeId();
            }
            view.onNodeIdLoaded(id);
            // A second fetch on the resolved id supplies the folder's children.
            List<NodeResponse> files = nodeRepository.execute(new IdNamePair(module, id)).getNodeResponses();
            // syncFolder handles its own errors, so after a sync failure onError is followed by
            // onEndLoading.
            syncFolder(files, module, id);
            view.onEndLoading();
        } catch (Throwable throwable) {
            Timber.e(throwable, "Error");
            view.onError(throwable);
        }
    }

    private void syncFolder(final List<NodeResponse> files, final Integer module, final String nodeId) {
        try {
            // deleteStaleFiles, inherited from RealmSyncHelper, runs first; the on-disk check
            // follows.
            deleteStaleFiles(files, module, nodeId, false, 1);
            deleteLocalCopies(module);
        } catch (Throwable throwable) {
            // On failure the local-file cleanup is tried once more. If that also fails it is only
            // logged, and the first caught error goes to the view.
            try {
                deleteLocalCopies(module);
            } catch (Throwable ignored) {
                Timber.e(throwable, "Error on deleting local only");
            }
            Timber.e(throwable, "Error");
            view.onError(throwable);
        }
    }

    // Drops the module's file records whose local file is gone.
    private void deleteLocalCopies(int module) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Only rows of this module with tableId 1 and a fileStatus other than 3 are checked.
            RealmResults<FileModel> realmResult = realm.where(FileModel.class)
                    .equalTo("moduleId", module)
                    .equalTo("tableId",
                            1)
                    .notEqualTo("fileStatus", 3)
                    .findAll();
            // Copied into a plain list so deleting rows does not change the live results being
            // iterated.
            List<FileModel> models = new ArrayList<>(realmResult);
            for (FileModel fileModel : models) {
                String path = fileModel.getAbsoluteFilePath();
                File file = new File(path);
                if (!file.exists()) {
                    // Each deletion is committed at once; a transaction is begun only when none is
                    // already open.
                    if (!realm.isInTransaction())
                        realm.beginTransaction();
                    fileModel.deleteFromRealm();
                    realm.commitTransaction();
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error deleting local copies");
            // Any Exception is logged and rewrapped as a Throwable for the caller.
            throw new Throwable(e);
        }
    }
}
