package com.calrizo.calrizo.bg.fileactions.delete;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.ArrayList;

/**
 * Deletes the given files and reports through the listener it was built with.
 */
public interface FileDeleter {
    void deleteFiles(ArrayList<FileModel> files);
}
