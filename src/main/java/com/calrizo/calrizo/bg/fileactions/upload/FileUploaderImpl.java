/*
 * Imports one attached file through the file import interactor and turns the outcome into a
 * boolean, passing any thrown error to the error listener.
 */
package com.calrizo.calrizo.bg.fileactions.upload;

import com.calrizo.calrizo.data.interactors.files.importfile.FileImportInteractor;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.model.AttachedFile;

public class FileUploaderImpl implements FileUploader {

    private final UploadErrorListener errorListener;
    private final FileImportInteractor fileImporter;

    FileUploaderImpl(UploadErrorListener errorListener, FileImportInteractor fileImporter) {
        this.errorListener = errorListener;
        this.fileImporter = fileImporter;
    }

    @Override
    public boolean upload(final AttachedFile attachedFile) {
        // Catches Throwable, not just Exception, so even Errors reach the listener and yield false
        // instead of escaping.
        try {
            FileModel fileModel = fileImporter.execute(attachedFile);
            // A null model counts as failure but, unlike a throw, does not call the listener.
            return fileModel != null;
        } catch (Throwable throwable) {
            errorListener.onError(throwable);
            return false;
        }
    }
}
