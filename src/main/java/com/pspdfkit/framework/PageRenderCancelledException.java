/*
 * Signals a cancelled page render; the message names the page index of the cancelled task.
 */
package com.pspdfkit.framework;

public class PageRenderCancelledException extends Exception {

    public PageRenderCancelledException(RenderOptions cancelledTask) {
        super("Rendering of page " + cancelledTask.pageIndex + " was cancelled.");
    }
}
