/*
 * Declares the registry through which UI parts follow the annotation modes. Five nested listener
 * types cover selection, deselection, the creation mode lifecycle, the creation settings and the
 * editing mode lifecycle, and each has an add and a remove method. A further pair handles
 * annotation updates through the provider's own listener type. Creation and editing callbacks
 * receive the mode's controller, so a listener reads the current state from it, while the
 * selection callbacks receive the annotation itself.
 */
package com.pspdfkit.ui.specialmode.manager;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.ui.specialmode.controller.AnnotationCreationController;
import com.pspdfkit.ui.specialmode.controller.AnnotationEditingController;
import com.pspdfkit.ui.specialmode.controller.AnnotationSelectionController;

/**
 * Registry of the listeners that follow annotation selection, creation and editing modes.
 */
public interface AnnotationManager {

    /** Told when an annotation gets selected; may veto the selection first. */
    interface AnnotationSelectedListener {
        /**
         * Unlike onAnnotationSelected, this call also gets the selection controller, which gives
         * access to the fragment. The annotationCreated flag says whether the annotation was just
         * made.
         */
        boolean onPrepareAnnotationSelection(@NonNull AnnotationSelectionController controller, @NonNull Annotation annotation, boolean annotationCreated);

        void onAnnotationSelected(@NonNull Annotation annotation, boolean annotationCreated);
    }

    /** Told when an annotation is deselected. */
    interface AnnotationDeselectedListener {
        void onAnnotationDeselected(@NonNull Annotation annotation, boolean reselected);
    }

    /** Told when the annotation creation mode is entered, changed or left. */
    interface AnnotationCreationModeChangeListener {
        /**
         * Enter, change and exit each receive the creation controller, so on a change a listener
         * can read the new tool and variant from it.
         */
        void onEnterAnnotationCreationMode(@NonNull AnnotationCreationController controller);

        void onChangeAnnotationCreationMode(@NonNull AnnotationCreationController controller);

        void onExitAnnotationCreationMode(@NonNull AnnotationCreationController controller);
    }

    /** Told when the settings (color, thickness ...) of the annotation creation mode change. */
    interface AnnotationCreationModeListener {
        /**
         * Fires for property changes, kept apart from the mode changes sent to
         * AnnotationCreationModeChangeListener.
         */
        void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller);
    }

    /** Told when the annotation editing mode is entered, changed or left. */
    interface EditingModeListener {
        void onEnterAnnotationEditingMode(@NonNull AnnotationEditingController controller);

        void onChangeAnnotationEditingMode(@NonNull AnnotationEditingController controller);

        void onExitAnnotationEditingMode(@NonNull AnnotationEditingController controller);
    }

    /**
     * Each add method pairs with a remove method that takes the same listener object.
     */
    void addOnAnnotationSelectedListener(AnnotationSelectedListener annotationSelectedListener);

    void removeOnAnnotationSelectedListener(AnnotationSelectedListener annotationSelectedListener);

    void addOnAnnotationDeselectedListener(AnnotationDeselectedListener annotationDeselectedListener);

    void removeOnAnnotationDeselectedListener(AnnotationDeselectedListener annotationDeselectedListener);

    void addOnAnnotationCreationModeChangeListener(AnnotationCreationModeChangeListener annotationCreationModeChangeListener);

    void removeOnAnnotationCreationModeChangeListener(AnnotationCreationModeChangeListener annotationCreationModeChangeListener);

    /**
     * This pair is named for settings changes but takes an AnnotationCreationModeListener.
     */
    void addOnAnnotationCreationModeSettingsChangeListener(AnnotationCreationModeListener annotationCreationModeListener);

    void removeOnAnnotationCreationModeSettingsChangeListener(AnnotationCreationModeListener annotationCreationModeListener);

    void addOnAnnotationEditingModeChangeListener(EditingModeListener editingModeListener);

    void removeOnAnnotationEditingModeChangeListener(EditingModeListener editingModeListener);

    /**
     * Update listeners use AnnotationProvider.AnnotationListener, a type declared outside this
     * interface.
     */
    void addOnAnnotationUpdatedListener(AnnotationProvider.AnnotationListener annotationListener);

    void removeOnAnnotationUpdatedListener(AnnotationProvider.AnnotationListener annotationListener);
}
