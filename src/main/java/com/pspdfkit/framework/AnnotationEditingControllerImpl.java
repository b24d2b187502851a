/*
 * Keeps the single selected annotation for the inspector UI and turns selection changes into
 * enter, change or exit editing-mode notifications on the annotation listener manager. Each
 * selection gets its own NoteSession, which the recording calls forward to, and deselection drops
 * it. The inspector can be bound after a selection: shouldDisplayPicker then stores a refresh
 * request that the next bind consumes by sending a change notification. Deleting dispatches the
 * removal to the event dispatcher while the annotation is still on its page, then removes it and
 * notifies the fragment.
 */
package com.pspdfkit.framework;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.views.document.AnnotationEditRequestListener;
import com.pspdfkit.framework.views.document.AnnotationListenerManager;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.audio.AudioController;
import com.pspdfkit.ui.specialmode.controller.AnnotationEditingController;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager;

/**
 * A controller for the Annotation Inspector.
 */
public class AnnotationEditingControllerImpl extends BaseDocumentMode implements AnnotationEditingController {

    /**
     * A utility class to provide annotation related events.
     */
    @NonNull private final AnnotationEventSource annotationEventSource;

    /**
     * User presenter for editing annotations.
     */
    @NonNull private final AnnotationEditRequestListener annotationPresenter;

    /**
     * The annotation inspector controller currently bound to this controller.
     */
    @Nullable private AnnotationInspectorController annotationInspector;

    /**
     * The annotation that we manage by this inspector.
     * It will be at the same time the currently selected annotation.
     */
    @Nullable private Annotation selectedAnnotation;

    /**
     * Controller for audio playback and recording.
     */
    @NonNull private final AudioController audioController;

    /**
     * Recording session for the current {@link #selectedAnnotation}.
     */
    @Nullable private NoteSession noteSession;

    /**
     * Identifies if we need to refresh the annotation inspector once it is bound.
     */
    private boolean inspectorNeedsRefresh;

    /**
     * Configuration of the hosting fragment.
     */
    @NonNull private ViewerConfiguration configuration;

    /**
     * Source of the activity and document checks in delete and save, and of the configuration
     * snapshot.
     */
    private final PdfFragment fragment;
    /**
     * Used only to find page views when refreshing the edited annotation's rendering.
     */
    private final DocumentView documentView;

    public AnnotationEditingControllerImpl(@NonNull AnnotationEventSource annotationEventSource, @NonNull AnnotationEditRequestListener annotationPresenter, @NonNull AudioController audioController, @NonNull PdfFragment fragment, @NonNull DocumentView documentView, @NonNull final AnnotationEventDispatcher annotationEventDispatcher) {
        // requireContext throws if the fragment has no context, so the controller can only be
        // built for an attached fragment.
        super(fragment.requireContext(), fragment, annotationEventDispatcher);
        this.fragment = fragment;
        this.documentView = documentView;
        this.annotationEventSource = annotationEventSource;
        this.annotationPresenter = annotationPresenter;
        this.audioController = audioController;
        // Read once here; getConfiguration keeps returning this value and nothing in this class
        // updates it.
        this.configuration = fragment.getConfiguration();
    }

    /**
     * Show or hide the inspector controller depending on annotation selection.
     *
     * @param annotation The annotation that has been selected or deselected.
     */
    public void setSelectedAnnotation(@Nullable Annotation annotation) {
        // Deselecting when nothing is selected is a no-op, so notifyExitEditingMode is never
        // sent without a matching enter.
        if (selectedAnnotation == null && annotation == null) {
            // Nothing was selected and nothing is selected now.
            return;
        }

        // Any non-null annotation takes this branch, even the one already selected, so reselecting
        // the same annotation sends a change notification and replaces its note session.
        if (annotation != null) {
            // A new note session is created on every selection, including reselecting a different
            // annotation, so recording always targets the annotation just selected.
            noteSession = NoteSession.create(annotation, eventDispatcher);

            // The null check must run before selectedAnnotation is overwritten, because it decides
            // between entering editing mode and only changing it.
            if (selectedAnnotation == null) {
                selectedAnnotation = annotation;

                // We just selected an annotation while we did not have annotation listeners active. Switch them on.
                ((AnnotationListenerManager) annotationEventSource).notifyEnterEditingMode(this);
            } else {
                selectedAnnotation = annotation;

                // We just selected another annotation while we have annotation listeners active.
                // We can keep this controller as editor, but we need to refresh the inspector.
                ((AnnotationListenerManager) annotationEventSource).notifyChangeEditingMode(this);
            }
        } else {
            ((AnnotationListenerManager) annotationEventSource).notifyExitEditingMode(this);
            // Clearing the annotation and its session together keeps startRecording and
            // stopRecording from acting on a deselected annotation.
            selectedAnnotation = null;
            noteSession = null;
            // Dropping a pending refresh here keeps a later bind from sending a change
            // notification with nothing selected.
            inspectorNeedsRefresh = false;
        }
    }

    @Override
    public void bindAnnotationInspectorController(@NonNull AnnotationInspectorController annotationInspector) {
        // Rebinding over an existing inspector forces a refresh; a refresh requested earlier by
        // shouldDisplayPicker also carries over to this bind.
        if (this.annotationInspector != null) {
            // An inspector was already bound. We will refresh the annotation inspector.
            inspectorNeedsRefresh = true;
        }

        // The previous inspector is replaced without being told.
        this.annotationInspector = annotationInspector;

        // The flag is cleared once handled, so later binds notify listeners only when needed again.
        if (inspectorNeedsRefresh) {
            inspectorNeedsRefresh = false;
            // Notify listeners again so the newly bound inspector picks up the current annotation.
            ((AnnotationListenerManager) annotationEventSource).notifyChangeEditingMode(this);
        }
    }

    @Override
    public void unbindAnnotationInspectorController() {
        // Nothing is notified; while unbound, shouldDisplayPicker with a selection returns false
        // and sets the refresh flag for the next bind.
        annotationInspector = null;
    }

    @Nullable
    @Override
    public Annotation getCurrentlySelectedAnnotation() {
        return selectedAnnotation;
    }

    @Override
    public void deleteCurrentlySelectedAnnotation() {
        // Deletion silently does nothing when there is no selection, no attached activity or no
        // loaded document.
        if (selectedAnnotation != null) {
            // A null activity means the fragment is detached; the method returns and the selection
            // stays as it is.
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }

            final PdfDocument document = fragment.getDocument();
            if (document == null) {
                return;
            }

            // The removal goes through the provider of the fragment's current document.
            final AnnotationProvider annotationProvider = document.getAnnotationProvider();

            // Notify the event dispatcher that we removed annotation.
            eventDispatcher.dispatch(AnnotationChange.createRemove(selectedAnnotation));

            // Remove the annotation from the document.
            annotationProvider.removeAnnotationFromPage(selectedAnnotation);
            // Listeners hear of the change only after the annotation has left its page.
            fragment.notifyAnnotationHasChanged(selectedAnnotation);

            // Sends a delete_annotation event carrying the annotation's data through the service
            // locator's dispatcher, after the removal is done.
            ServiceLocator.getDispatcher()
                .event("delete_annotation")
                .addAnnotationData(selectedAnnotation)
                .send();
        }
    }

    @Override
    public void saveCurrentlySelectedAnnotation() {
        if (selectedAnnotation != null) {
            // Unlike deletion, saving needs no loaded document, only an attached activity.
            if (fragment.getActivity() == null) {
                return;
            }
            // Pushes pending property changes to the native annotation before listeners are told
            // it changed.
            selectedAnnotation.getAccessor().synchronizeToNativeObjectIfAttached();
            fragment.notifyAnnotationHasChanged(selectedAnnotation);
        }
    }

    @Override
    public void recordAnnotationZIndexEdit(@NonNull Annotation annotation, int index, int newIndex) {
        // Only records the move for undo through the event dispatcher; nothing here reorders the
        // annotation. Moving it from position 3 to 0 records index 3 and newIndex 0, together with
        // its page index and annotation id.
        eventDispatcher.dispatch(new AnnotationZIndexEdit(annotation.getPageIndex(), annotation.getAnnotationId(), index, newIndex));
    }

    @NonNull
    @Override
    public ViewerConfiguration getConfiguration() {
        return configuration;
    }

    @NonNull
    @Override
    public AnnotationManager getAnnotationManager() {
        // The same object this class casts to AnnotationListenerManager for its editing-mode
        // notifications.
        return annotationEventSource;
    }

    @NonNull
    @Override
    public PdfFragment getFragment() {
        return fragment;
    }

    @Override
    public void showAnnotationEditor(@NonNull Annotation annotation) {
        // Hands the annotation to the presenter, always with false as the second argument.
        annotationPresenter.onAnnotationEditRequested(annotation, false);
    }

    @Override
    public boolean shouldDisplayPicker() {
        // Without a selection no picker is shown and no refresh is requested.
        if (selectedAnnotation == null) {
            return false;
        }

        // If the inspector is not yet available we will store the refresh request in an internal flag.
        if (annotationInspector == null) {
            // Example: an annotation is selected before any inspector exists, so this returns
            // false and sets the flag; the next bindAnnotationInspectorController call clears it
            // and sends notifyChangeEditingMode.
            inspectorNeedsRefresh = true;
            return false;
        }

        // With both a selection and an inspector, the inspector decides.
        return annotationInspector.shouldDisplayPicker();
    }

    @Override
    public boolean shouldDisplayRecordAudioButton() {
        // Both audio buttons are hidden for any selection that is not a SoundAnnotation, including
        // no selection.
        return selectedAnnotation instanceof SoundAnnotation && audioController.canRecord((SoundAnnotation) selectedAnnotation);
    }

    @Override
    public boolean shouldDisplayPlayAudioButton() {
        // Same rule as the record button, but asks whether the sound annotation can be played.
        return selectedAnnotation instanceof SoundAnnotation && audioController.canPlay((SoundAnnotation) selectedAnnotation);
    }

    @Override
    public void toggleAnnotationInspector() {
        if (annotationInspector == null) {
            return;
        }

        // Has no effect until an inspector is bound.
        annotationInspector.toggleAnnotationInspector(true);
    }

    @Override
    public void enterAudioRecordingMode() {
        // Any other selection, or none, makes this a silent no-op; the same holds for playback
        // mode below.
        if (selectedAnnotation instanceof SoundAnnotation) {
            audioController.enterAudioRecordingMode((SoundAnnotation) selectedAnnotation);
        }
    }

    @Override
    public void enterAudioPlaybackMode() {
        if (selectedAnnotation instanceof SoundAnnotation) {
            audioController.enterAudioPlaybackMode((SoundAnnotation) selectedAnnotation);
        }
    }

    @Override
    public void stopRecording() {
        // Recording always goes to the session of the latest selection and does nothing when
        // nothing is selected.
        if (noteSession != null) {
            noteSession.stopRecording();
        }
    }

    @Override
    public void startRecording() {
        if (noteSession != null) {
            noteSession.startRecording();
        }
    }

    @Override
    public void showEditedAnnotationPositionOnThePage(int pageIndex) {
        // A missing page view ends the method with nothing refreshed.
        final PageView pageView = documentView.getPageView(pageIndex);

        // Only the first selected annotation on the page is checked, and only when the page view
        // exists.
        if (pageView != null && pageView.getPageEditor().hasSelectedAnnotations()) {
            final Annotation annotation = pageView.getPageEditor().getSelectedAnnotations().get(0);

            // Refresh the page editor if the rendered annotation was updated.
            if (pageView.getAnnotationRenderingCoordinator().updateAnnotation(annotation)) {
                // refreshSelection runs only when updateAnnotation reports that the rendering
                // changed.
                pageView.getPageEditor().refreshSelection();
            }
        }
    }
}
