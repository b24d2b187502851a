/*
 * Worker contract for the move-files operation; it declares no methods.
 */
package com.calrizo.calrizo.bg.fileactions.move;

public interface MoveFilesWorker {

}
