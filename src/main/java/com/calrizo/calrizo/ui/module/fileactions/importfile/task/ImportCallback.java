/*
 * Results of a file import: count finished, duplicate name hit, or timeout.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.task;

public interface ImportCallback {
    void onImportFinished(int importedCount, int totalCount);

    void onDuplicateName(String fileFileName);

    void onTimeout();
}
