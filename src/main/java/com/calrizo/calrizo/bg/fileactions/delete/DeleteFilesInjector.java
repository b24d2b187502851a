package com.calrizo.calrizo.bg.fileactions.delete;

/**
 * Injection entry point for the delete-files service.
 */
public interface DeleteFilesInjector {
    void inject(DeleteFilesService service);
}
