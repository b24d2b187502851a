/*
 * Renders a PSPDFKit page into a temporary PDF in the app cache and passes it to FileCreator.
 * openFile resolves the root node id, builds a unique file name, writes the PDF, hands
 * FileCreateParams to fileStore, and then deletes the temporary file. execute wraps openFile and
 * returns true.
 */
package com.calrizo.calrizo.files.usecase.open;

import android.text.TextUtils;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.d.k.f.files.FileCreateParams;
import com.calrizo.calrizo.d.k.f.files.FileCreator;
import com.calrizo.calrizo.data.nodes.ModuleRootNodeUseCase;
import com.calrizo.calrizo.data.nodecache.RootIdRefresher;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleSectionRootIdDb;
import com.calrizo.calrizo.ui.utils.FileNameUtils;
import com.pspdfkit.document.processor.PdfProcessor;
import com.pspdfkit.document.processor.PdfProcessorTask;

import java.io.File;

public class FileOpenUseCaseImpl implements FileOpenUseCase {

    private final RootIdRefresher sectionRepository;
    private final ModuleRootNodeUseCase nodeRepository;
    private final FileCreator fileStore;

    FileOpenUseCaseImpl(RootIdRefresher sectionRepository,
                        ModuleRootNodeUseCase nodeRepository,
                        FileCreator fileStore) {
        this.sectionRepository = sectionRepository;
        this.nodeRepository = nodeRepository;
        this.fileStore = fileStore;
    }

    /**
     * Example: a null file, type 1 and sectionId 4 read section 4's stored root id, or "" when
     * none is stored, with no remote fallback. With sectionId -1, or any other combination, the id
     * comes from RealmQueries.resolveRootIdOfType.
     */
    private String getRootNodeId(FileModel file, int itemId, int type, int sectionId) throws Throwable{
        String rootNodeId;

        // without a file, type 1 takes the root id stored for the section
        if (file == null && type == 1 && sectionId > -1) {
            ModuleSectionRootIdDb section = RealmQueries.getSectionRootBySectionId(sectionId);
            if (section != null) {
                rootNodeId = section.getRootId();
            } else {
                rootNodeId = "";
            }
        } else {
            rootNodeId = RealmQueries.resolveRootIdOfType(itemId, type, file);
            // if not existing locally - load root node of needed type
            if (TextUtils.isEmpty(rootNodeId)) {
                // Type 2 is fetched through sectionRepository, every other type through
                // nodeRepository, both keyed by itemId.
                if (type == 2) {
                    rootNodeId = sectionRepository.execute(itemId).getNodeId();
                } else {
                    rootNodeId = nodeRepository.execute(itemId).getNodeId();
                }
            }
        }
        return rootNodeId;
    }

    private void openFile(FileOpenRequest request) throws Throwable{
        FileModel file = request.getFile();

        String fileTitle = request.getName();
        int fileType = request.getType();
        int sectionId = request.getSectionId();
        int itemId = request.getItemId();
        String rootNodeId = getRootNodeId(file, itemId, fileType, sectionId);

        String updatedFileName = FileNameUtils.getUniqueFileName(fileTitle, itemId, rootNodeId, fileType, 0);

        // The PDF is written under the app cache directory with the unique name; processDocument
        // must finish before fileStore reads the file.
        File docsDignFolder = new File(CalriZoEduApp.getInstance().getCacheDir(), updatedFileName);
        PdfProcessor.processDocument(PdfProcessorTask.newPage(request.getProcessor()), docsDignFolder);
        FileCreateParams createParams = new FileCreateParams(itemId, file, updatedFileName, docsDignFolder, false, fileType, sectionId);
        fileStore.execute(createParams);
        // Runs only after fileStore.execute returns; if any earlier step throws, the method exits
        // before this line and the cache file stays.
        docsDignFolder.delete();
    }

    @Override
    public Boolean execute(FileOpenRequest params) throws Throwable{
        openFile(params);
        return true;
    }
}
