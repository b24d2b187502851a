/*
 * Contract through which a rename component fills a service's injected fields.
 */
package com.calrizo.calrizo.bg.fileactions.rename;

public interface RenameFileInjector {
    void inject(RenameFileService service);
}
