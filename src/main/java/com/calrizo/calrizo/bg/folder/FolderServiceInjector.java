/*
 * Injection entry point that fills a FolderService's fields.
 */
package com.calrizo.calrizo.bg.folder;

public interface FolderServiceInjector {
    void injectMembers(FolderService instance);
}
