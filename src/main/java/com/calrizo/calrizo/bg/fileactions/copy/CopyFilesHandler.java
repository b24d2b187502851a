package com.calrizo.calrizo.bg.fileactions.copy;

/**
 * Marker type for the copy handler; it declares no methods.
 */
public interface CopyFilesHandler {
}
