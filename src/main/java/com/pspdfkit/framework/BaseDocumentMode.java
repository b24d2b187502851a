package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.framework.views.document.DocumentCoordinator;

/**
 * Base class of the document modes.
 */
abstract public class BaseDocumentMode {

    protected Context context;
    protected DocumentCoordinator documentCoordinator;
    protected AnnotationEventDispatcher eventDispatcher;

    /**
     * The arguments are stored as given, without null checks.
     */
    BaseDocumentMode(Context context, DocumentCoordinator documentCoordinator, AnnotationEventDispatcher eventDispatcher) {
        this.context = context;
        this.documentCoordinator = documentCoordinator;
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * Returns the dispatcher of annotation events.
     * @return Instance of {@link AnnotationEventDispatcher}.
     */
    public AnnotationEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }


    /**
     * Exits the currently active document mode.
     */
    public void exitActiveMode() {
        // Leaving is delegated to the coordinator, which ends whatever mode is active, not only
        // this one.
        documentCoordinator.exitCurrentlyActiveMode();
    }
}
