package com.calrizo.calrizo.bg.fileactions.copy;

/**
 * Receives the callbacks in its constructor but does not store them.
 */
public class CopyFilesProcessor implements CopyFilesHandler {

    CopyFilesProcessor(CopyFilesCallbacks callbacks) {
    }

}
