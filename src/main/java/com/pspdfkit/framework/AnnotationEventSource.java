package com.pspdfkit.framework;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager;

/**
 * Internal view of the annotation listener registry; it redeclares every add and remove method of
 * AnnotationManager without adding any. Each listener type has its own add and remove
 * pair, and a listener should be removed through the method matching the one that added it.
 */
public interface AnnotationEventSource extends AnnotationManager {

    /**
     * Listeners added here are notified when an annotation becomes selected; remove them with
     * removeOnAnnotationSelectedListener.
     */
    @Override
    void addOnAnnotationSelectedListener(AnnotationManager.AnnotationSelectedListener annotationSelectedListener);

    @Override
    void addOnAnnotationCreationModeChangeListener(AnnotationManager.AnnotationCreationModeChangeListener annotationCreationModeChangeListener);

    @Override
    void addOnAnnotationCreationModeSettingsChangeListener(AnnotationManager.AnnotationCreationModeListener annotationCreationModeListener);

    @Override
    void addOnAnnotationUpdatedListener(AnnotationProvider.AnnotationListener annotationListener);

    @Override
    void addOnAnnotationDeselectedListener(AnnotationManager.AnnotationDeselectedListener annotationDeselectedListener);

    @Override
    void addOnAnnotationEditingModeChangeListener(AnnotationManager.EditingModeListener editingModeListener);

    @Override
    void removeOnAnnotationSelectedListener(AnnotationManager.AnnotationSelectedListener annotationSelectedListener);

    @Override
    void removeOnAnnotationCreationModeChangeListener(AnnotationManager.AnnotationCreationModeChangeListener annotationCreationModeChangeListener);

    @Override
    void removeOnAnnotationCreationModeSettingsChangeListener(AnnotationManager.AnnotationCreationModeListener annotationCreationModeListener);

    @Override
    void removeOnAnnotationUpdatedListener(AnnotationProvider.AnnotationListener annotationListener);

    @Override
    void removeOnAnnotationDeselectedListener(AnnotationManager.AnnotationDeselectedListener annotationDeselectedListener);

    @Override
    void removeOnAnnotationEditingModeChangeListener(AnnotationManager.EditingModeListener editingModeListener);
}
