/*
 * Declares the controller that editing toolbars and inspectors work against while an annotation is
 * selected. It gives access to the selected annotation, with delete and save, z-order recording,
 * the annotation editor and the audio recording and playback modes. Its boolean queries decide
 * which buttons show.
 */
package com.pspdfkit.ui.specialmode.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.framework.AnnotationInspectorController;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager;

/**
 * Controller of the annotation editing mode: the mode that is active while an annotation is
 * selected. Toolbars and inspectors bind to it.
 */
public interface AnnotationEditingController {

    void bindAnnotationInspectorController(@NonNull AnnotationInspectorController annotationInspector);

    void unbindAnnotationInspectorController();

    @Nullable
    Annotation getCurrentlySelectedAnnotation();

    void deleteCurrentlySelectedAnnotation();

    void saveCurrentlySelectedAnnotation();

    /**
     * Takes both the annotation's old and new z-index, so the move can be recorded as one edit.
     */
    void recordAnnotationZIndexEdit(@NonNull Annotation annotation, int index, int newIndex);

    @NonNull
    ViewerConfiguration getConfiguration();

    @NonNull
    AnnotationManager getAnnotationManager();

    @NonNull
    PdfFragment getFragment();

    void showAnnotationEditor(@NonNull Annotation annotation);

    boolean shouldDisplayPicker();

    /**
     * The record and the play buttons each have their own display check.
     */
    boolean shouldDisplayRecordAudioButton();

    boolean shouldDisplayPlayAudioButton();

    void toggleAnnotationInspector();

    void enterAudioRecordingMode();

    void enterAudioPlaybackMode();

    void stopRecording();

    void startRecording();

    void showEditedAnnotationPositionOnThePage(int pageIndex);

    void exitActiveMode();
}
