/*
 * Resolves a parent node id for an attached file, runs the display name through
 * FileNameUtils.getUniqueFileName for that parent, and hands creation to the FileCreator. execute
 * simply delegates to importFile. importFile reads the adapter type, section id, node and module
 * id from the AttachedFile. It then chooses between the section root lookup and the module root
 * chain in getParentId, and builds FileCreateParams from the results.
 */
package com.calrizo.calrizo.data.interactors.files.importfile;

import android.text.TextUtils;

import com.calrizo.calrizo.model.AttachedFile;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.d.k.f.files.FileCreateParams;
import com.calrizo.calrizo.d.k.f.files.FileCreator;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleSectionRootIdDb;
import com.calrizo.calrizo.ui.utils.FileNameUtils;

import java.io.File;

import javax.inject.Inject;

/**
 * Imports a file into the parent node resolved for its module, adapter type and section.
 * The local file is deleted afterwards.
 */

public class FileImportInteractorImpl implements FileImportInteractor {

    private final FileCreator fileRepository;
    private final RootIdRefresher nodeRepository;
    private final ModuleRootNodeUseCase rootNodeRepository;

    /**
     * Package-private, so outside this package instances come from injection or from
     * FileImportInteractorFactory.
     */
    @Inject
    FileImportInteractorImpl(FileCreator fileRepository, RootIdRefresher nodeRepository,
                             ModuleRootNodeUseCase rootNodeRepository) {
        this.fileRepository = fileRepository;
        this.nodeRepository = nodeRepository;
        this.rootNodeRepository = rootNodeRepository;
    }

    @Override
    public FileModel execute(AttachedFile input) throws Throwable{
        return importFile(input);
    }

    private FileModel importFile(AttachedFile input) throws Throwable {
        String fileName = input.getDisplayName();
        File file = input.getLocalFile();

        /**
         * Get in which module the file should be created
         */
        try {
            // Adapter type, section id and module id are taken from the attempts, status and
            // max-attempts getters of AttachedFile.
            int adapterType = input.getAttempts();

            int sectionId = input.getStatus();
            FileModel nodeInfo = input.getModel();
            int moduleId = input.getMaxAttempts();
            // The section lookup applies only when adapter type is 1, no node is given and section
            // id is 0 or more. For example, adapterType 1, a null node and sectionId 3 use section
            // 3's root, which may be an empty string, while sectionId -1 falls through to
            // getParentId.
            String parentId = adapterType == 1 && nodeInfo == null && sectionId > -1 ? getSectionRoot(moduleId, sectionId) :
            /**Resolve first the parent based on module and type, else fall back to the root node*/
                    getParentId(adapterType, nodeInfo, moduleId);

            String fileNameValidated =
                    FileNameUtils.getUniqueFileName(fileName, moduleId, parentId, adapterType, 0);

            FileCreateParams fileParams = new FileCreateParams(moduleId,
                    nodeInfo, fileNameValidated, file, false, adapterType,  sectionId);
            return fileRepository.execute(fileParams);
        }finally {
            // Runs whether creation succeeds or throws; file must be non-null or this line itself
            // throws.
            file.delete();
        }
    }

    /**
     * After the stored root id, adapter type 2 asks the RootIdRefresher and every other type asks
     * the ModuleRootNodeUseCase; any Throwable from either propagates to execute.
     */
    private String getParentId(int adapterType, FileModel nodeInfo, int moduleId) throws Throwable {
        /**
         * Use the stored root id for the module and adapter type if there is one
         */
        String parentId = RealmQueries.resolveRootIdOfType(moduleId, adapterType, nodeInfo);
        if (!TextUtils.isEmpty(parentId)) {
            return parentId;
        }

        if(adapterType == 2){
            return nodeRepository.execute(moduleId).getNodeId();
        }

        return rootNodeRepository.execute(moduleId).getNodeId();
    }


    /**
     * Returns the stored root id of the section, or an empty string when no section root is
     * stored.
     */
    private String getSectionRoot(int moduleId, int sectionId) {
        String parentId = "";
        ModuleSectionRootIdDb sectionRoot = RealmQueries.getSectionRootBySectionId(sectionId);
        if(sectionRoot != null){
            parentId = sectionRoot.getRootId();
        }
        return parentId;
    }
}
