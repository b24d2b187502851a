package com.pspdfkit.framework.views.document;

/**
 * Coordinates the interaction modes of the document view: only one mode is active at a time.
 */
public interface DocumentCoordinator {
    /** Leaves the mode that is active now, if any. */
    void exitCurrentlyActiveMode();
}
