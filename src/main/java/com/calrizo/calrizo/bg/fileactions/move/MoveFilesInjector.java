/*
 * Contract through which a move-files component fills a service's injected fields.
 */
package com.calrizo.calrizo.bg.fileactions.move;

public interface MoveFilesInjector {
    void inject(MoveFilesService service);
}
