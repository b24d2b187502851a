package com.pspdfkit.framework;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.ui.modes.manager.AnnotationCreationListeners;

/**
 * Internal view of the annotation listener registry; it redeclares every add and remove method of
 * AnnotationCreationListeners without adding any. Each listener type has its own add and remove
 * pair, and a listener should be removed through the method matching the one that added it.
 */
public interface AnnotationEventSource extends AnnotationCreationListeners {

    /**
     * Listeners added here are notified when an annotation becomes selected; remove them with
     * removeOnAnnotationSelectedListener.
     */
    @Override
    void addOnAnnotationSelectedListener(AnnotationCreationListeners.AnnotationSelectedListener annotationSelectedListener);

    @Override
    void addOnAnnotationCreationModeChangeListener(AnnotationCreationListeners.AnnotationCreationModeChangeListener annotationCreationModeChangeListener);

    @Override
    void addOnAnnotationCreationModeSettingsChangeListener(AnnotationCreationListeners.AnnotationCreationModeListener annotationCreationModeListener);

    @Override
    void addOnAnnotationUpdatedListener(AnnotationProvider.AnnotationListener annotationListener);

    @Override
    void addOnAnnotationDeselectedListener(AnnotationCreationListeners.AnnotationDeselectedListener annotationDeselectedListener);

    @Override
    void addOnAnnotationEditingModeChangeListener(AnnotationCreationListeners.EditingModeListener editingModeListener);

    @Override
    void removeOnAnnotationSelectedListener(AnnotationCreationListeners.AnnotationSelectedListener annotationSelectedListener);

    @Override
    void removeOnAnnotationCreationModeChangeListener(AnnotationCreationListeners.AnnotationCreationModeChangeListener annotationCreationModeChangeListener);

    @Override
    void removeOnAnnotationCreationModeSettingsChangeListener(AnnotationCreationListeners.AnnotationCreationModeListener annotationCreationModeListener);

    @Override
    void removeOnAnnotationUpdatedListener(AnnotationProvider.AnnotationListener annotationListener);

    @Override
    void removeOnAnnotationDeselectedListener(AnnotationCreationListeners.AnnotationDeselectedListener annotationDeselectedListener);

    @Override
    void removeOnAnnotationEditingModeChangeListener(AnnotationCreationListeners.EditingModeListener editingModeListener);
}
