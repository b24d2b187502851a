package com.calrizo.calrizo.bg.fileactions.copy;

/**
 * Injection entry point for the copy-files service.
 */
public interface CopyFilesInjector {
    void inject(CopyFilesService service);
}
