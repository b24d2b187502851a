/*
 * Resolves a root id for the requested item, then has the FileCreator build a file inside a named
 * subdirectory of the app cache, and returns the model that FileCreator produces. The root id
 * comes from one of three places: the stored section root, a stored lookup, or a remote call when
 * the stored lookup is empty.
 */
package com.calrizo.calrizo.data.fileload;

import android.text.TextUtils;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleSectionRootIdDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.d.k.f.files.FileCreateParams;
import com.calrizo.calrizo.d.k.f.files.FileCreator;
import com.calrizo.calrizo.ui.utils.FileNameUtils;

import java.io.File;

public class FileLoaderImpl implements FileLoader {

    private final FileCreator fileRepository;
    private final RootIdRefresher rootIdRefresher;
    private final ModuleRootNodeUseCase rootNodeProvider;

    FileLoaderImpl(FileCreator fileRepository,
                   RootIdRefresher rootIdRefresher,
                   ModuleRootNodeUseCase rootNodeProvider) {
        this.fileRepository = fileRepository;
        this.rootIdRefresher = rootIdRefresher;
        this.rootNodeProvider = rootNodeProvider;
    }

    @Override public FileModel execute(FileLoadRequest request) throws Throwable {
        int itemId = request.getItemId();
        String dirName = request.getCacheDirName();
        FileModel model = request.getModel();
        int type = request.getType();
        int sectionId = request.getSectionId();

        String rootId;
        // Without a model, type 1 with a valid section takes the section's stored root id
        if (model == null && type == 1 && sectionId > -1) {
            ModuleSectionRootIdDb rootIdDb = RealmQueries.getSectionRootBySectionId(sectionId);
            // A missing section row gives an empty root id rather than falling back to a remote
            // lookup.
            rootId = rootIdDb != null ? rootIdDb.getRootId() : "";
        } else {
            // Every other case tries the stored root id first, including type 1 with a section id
            // of -1 or lower. An empty result falls through to a remote lookup: type 2 goes
            // through RootIdRefresher, which also saves the fetched id, and other types use
            // ModuleRootNodeUseCase.
            rootId = RealmQueries.resolveRootIdOfType(itemId, type, model);
            if (TextUtils.isEmpty(rootId)) {
                if (type == 2) {
                    rootId = rootIdRefresher.execute(itemId).getNodeId();
                } else {
                    rootId = rootNodeProvider.execute(itemId).getNodeId();
                }
            }
        }

        File appFilesDir = CalriZoEduApp.getInstance().getCacheDir();
        File cacheDir = new File(appFilesDir, dirName);
        // mkdirs returns false when the directory already exists, so the isDirectory check decides
        // instead of that result. It throws if the path is a plain file or could not be created.
        cacheDir.mkdirs();
        if (cacheDir.isDirectory()) {
            String fileName = FileNameUtils.getUniqueFileName(dirName, itemId, rootId, type, 0);
            // The model returned by FileCreator replaces the request's model as the result.
            model = fileRepository.execute(
                    new FileCreateParams(itemId, model, fileName, cacheDir, true, type, sectionId)
            );
            cacheDir.delete();
        } else {
            throw new RuntimeException("Created file is not a directory");
        }
        return model;
    }
}
