/*
 * Keeps the fragment's annotation listener lists and passes events on to them. Selection,
 * deselection, creation-mode and editing-mode events come in through the notify methods, which
 * must run on the main thread and loop over the matching list. Annotation created, updated,
 * removed and z-order events come from the current document's annotation provider. This object
 * subscribes to that provider only while a document is set and at least one updated-listener is
 * registered. Events that arrive off the main thread are reposted to it through a main-looper
 * Handler, and clear drops all listeners together with any pending posts.
 */
package com.pspdfkit.framework.views.document;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider.AnnotationListener;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.AnnotationEventSource;
import com.pspdfkit.framework.utilities.ObservableList;
import com.pspdfkit.framework.utilities.ThreadHelper;
import com.pspdfkit.ui.specialmode.controller.AnnotationCreationController;
import com.pspdfkit.ui.specialmode.controller.AnnotationEditingController;
import com.pspdfkit.ui.specialmode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager.AnnotationCreationModeChangeListener;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager.AnnotationCreationModeListener;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager.AnnotationDeselectedListener;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager.AnnotationSelectedListener;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager.EditingModeListener;

import java.util.List;

/**
 * This class is supposed to hold and manage all annotation listeners for the fragment.
 */
public class AnnotationListenerManager implements AnnotationEventSource, AnnotationListener {

    /**
     * Unlike the other five lists, this one is observed: its contents decide whether this object
     * stays subscribed to the document's annotation provider.
     */
    private final ObservableList<AnnotationListener> updatedListeners;
    private final ObservableList<AnnotationCreationModeChangeListener> creationModeListeners = new ObservableList<>();
    private final ObservableList<AnnotationCreationModeListener> creationModeSettingsListeners = new ObservableList<>();
    private final ObservableList<EditingModeListener> editingModeListeners = new ObservableList<>();
    private final ObservableList<AnnotationSelectedListener> selectedListeners = new ObservableList<>();
    private final ObservableList<AnnotationDeselectedListener> deselectedListeners = new ObservableList<>();

    // Handler for notifying listeners from non UI threads.
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null until setDocument is called; while it is null, listener changes are kept but no
     * provider subscription is made.
     */
    private PdfDocument document;

    public AnnotationListenerManager() {
        // Passing onListenersChanged lets the list report its own changes, so a change the list
        // reports re-runs the provider registration without each add or remove call doing it.
        updatedListeners = new ObservableList<>(this::onListenersChanged);
    }

    private void onListenersChanged(ObservableList listObservable) {
        updateUpdatedListenerRegistration();
    }

    @Override
    public void addOnAnnotationCreationModeChangeListener(AnnotationCreationModeChangeListener annotationCreationModeChangeListener) {
        creationModeListeners.add(annotationCreationModeChangeListener);
    }

    @Override
    public void addOnAnnotationCreationModeSettingsChangeListener(AnnotationCreationModeListener annotationCreationModeListener) {
        creationModeSettingsListeners.add(annotationCreationModeListener);
    }

    @Override
    public void addOnAnnotationDeselectedListener(AnnotationDeselectedListener annotationDeselectedListener) {
        deselectedListeners.add(annotationDeselectedListener);
    }

    @Override
    public void addOnAnnotationEditingModeChangeListener(EditingModeListener editingModeListener) {
        editingModeListeners.add(editingModeListener);
    }

    @Override
    public void addOnAnnotationSelectedListener(AnnotationSelectedListener annotationSelectedListener) {
        selectedListeners.add(annotationSelectedListener);
    }

    /**
     * Goes through the observed list, so this call can also subscribe this object to the current
     * document's provider.
     */
    @Override
    public void addOnAnnotationUpdatedListener(AnnotationListener listener) {
        updatedListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationCreationModeChangeListener(AnnotationCreationModeChangeListener annotationCreationModeChangeListener) {
        creationModeListeners.remove(annotationCreationModeChangeListener);
    }

    @Override
    public void removeOnAnnotationCreationModeSettingsChangeListener(AnnotationCreationModeListener annotationCreationModeListener) {
        creationModeSettingsListeners.remove(annotationCreationModeListener);
    }

    @Override
    public void removeOnAnnotationDeselectedListener(AnnotationDeselectedListener annotationDeselectedListener) {
        deselectedListeners.remove(annotationDeselectedListener);
    }

    @Override
    public void removeOnAnnotationEditingModeChangeListener(EditingModeListener editingModeListener) {
        editingModeListeners.remove(editingModeListener);
    }

    @Override
    public void removeOnAnnotationSelectedListener(AnnotationSelectedListener annotationSelectedListener) {
        selectedListeners.remove(annotationSelectedListener);
    }

    @Override
    public void removeOnAnnotationUpdatedListener(AnnotationListener listener) {
        // May unsubscribe this object from the provider when it leaves the list empty.
        updatedListeners.remove(listener);
    }

    /**
     * The selected, deselected, creation and editing notifications are all synchronous: each
     * checks for the main thread, then calls every listener of its list before returning.
     */
    public void notifyAnnotationSelected(@NonNull Annotation annotation, boolean isCreated) {
        assertUiThread();

        for (AnnotationSelectedListener listener : selectedListeners) {
            listener.onAnnotationSelected(annotation, isCreated);
        }
    }

    public void notifyAnnotationDeselected(@NonNull Annotation annotation, boolean deleted) {
        assertUiThread();

        for (AnnotationDeselectedListener listener : deselectedListeners) {
            listener.onAnnotationDeselected(annotation, deleted);
        }
    }

    public void notifyEnterCreationMode(@NonNull AnnotationCreationController controller) {
        assertUiThread();

        for (AnnotationCreationModeChangeListener listener : creationModeListeners) {
            listener.onEnterAnnotationCreationMode(controller);
        }
    }

    public void notifyExitCreationMode(@NonNull AnnotationCreationController controller) {
        assertUiThread();

        for (AnnotationCreationModeChangeListener listener : creationModeListeners) {
            listener.onExitAnnotationCreationMode(controller);
        }
    }

    public void notifyCreationModeSettingsChanged(@NonNull AnnotationCreationController controller) {
        assertUiThread();

        for (AnnotationCreationModeListener listener : creationModeSettingsListeners) {
            listener.onAnnotationCreationModeSettingsChange(controller);
        }
    }

    public void notifyChangeCreationMode(@NonNull AnnotationCreationController controller) {
        assertUiThread();

        for (AnnotationCreationModeChangeListener listener : creationModeListeners) {
            listener.onChangeAnnotationCreationMode(controller);
        }
    }

    /**
     * Called from both setDocument and the list callback. With a document, an empty list removes
     * this object from the provider and a non-empty list adds it. Without a document it does
     * nothing, and setDocument performs the registration later.
     */
    private void updateUpdatedListenerRegistration() {
        if (document == null) {
            return;
        }

        if (updatedListeners.isEmpty()) {
            document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        } else {
            document.getAnnotationProvider().addOnAnnotationUpdatedListener(this);
        }
    }

    public void notifyEnterEditingMode(@NonNull AnnotationEditingController controller) {
        assertUiThread();

        for (EditingModeListener listener : editingModeListeners) {
            listener.onEnterAnnotationEditingMode(controller);
        }
    }

    public void notifyExitEditingMode(@NonNull AnnotationEditingController controller) {
        assertUiThread();

        for (EditingModeListener listener : editingModeListeners) {
            listener.onExitAnnotationEditingMode(controller);
        }
    }

    public void notifyChangeEditingMode(@NonNull AnnotationEditingController controller) {
        assertUiThread();

        for (EditingModeListener listener : editingModeListeners) {
            listener.onChangeAnnotationEditingMode(controller);
        }
    }

    /**
     * Shared guard for all notify methods and shouldPrepareAnnotationSelection; the message names
     * the misuse when ThreadHelper reports it.
     */
    private void assertUiThread() {
        ThreadHelper.assertMainThread("Annotation listeners touched on non ui thread.");
    }

    /**
     * Provider callback. On the main thread the listeners run at once; from any other thread the
     * event is posted to the main looper. Either way listeners run on the main thread, but a
     * posted event runs later and against the list as it is when the post executes.
     */
    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
        if (ThreadHelper.isMainThread()) {
            for (AnnotationListener listener : updatedListeners) {
                listener.onAnnotationCreated(annotation);
            }
        } else {
            handler.post(() -> dispatchAnnotationCreated(annotation));
        }
    }

    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {
        if (ThreadHelper.isMainThread()) {
            for (AnnotationListener listener : updatedListeners) {
                listener.onAnnotationRemoved(annotation);
            }
        } else {
            handler.post(() -> dispatchAnnotationRemoved(annotation));
        }
    }

    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {
        if (ThreadHelper.isMainThread()) {
            for (AnnotationListener listener : updatedListeners) {
                listener.onAnnotationUpdated(annotation);
            }
        } else {
            handler.post(() -> dispatchAnnotationUpdated(annotation));
        }
    }

    /**
     * The page index and the two list references are forwarded as received, and the posted lambda
     * captures the same references.
     */
    @Override
    public void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder) {
        if (ThreadHelper.isMainThread()) {
            for (AnnotationListener listener : updatedListeners) {
                listener.onAnnotationZOrderChanged(pageIndex, oldOrder, newOrder);
            }
        } else {
            handler.post(() -> dispatchZOrderChanged(pageIndex, oldOrder, newOrder));
        }
    }

    /**
     * Acts as a veto. Listeners are asked in turn, and the first false stops the loop and returns
     * false, so later listeners are not consulted. With no listeners, or all returning true, the
     * result is true.
     */
    public boolean shouldPrepareAnnotationSelection(AnnotationSelectionController controller, Annotation annotation, boolean isCreated) {
        assertUiThread();

        for (AnnotationSelectedListener listener : selectedListeners) {
            if (!listener.onPrepareAnnotationSelection(controller, annotation, isCreated)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unsubscribes from the previous document only when the document actually changes, then lets
     * updateUpdatedListenerRegistration subscribe to the new one if updated-listeners exist.
     * Example: switching from document A to B with two updated-listeners removes this object from
     * A's provider and adds it to B's; passing null only removes it from A.
     */
    public void setDocument(PdfDocument document) {
        if (this.document != null && this.document != document) {
            this.document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        }
        this.document = document;
        updateUpdatedListenerRegistration();
    }

    /**
     * Main-thread halves of the provider callbacks, run from Handler posts. They iterate
     * updatedListeners at run time, so a listener removed between the post and its execution is
     * not called.
     */
    private void dispatchAnnotationCreated(final Annotation annotation) {
        for (AnnotationListener listener : updatedListeners) {
            listener.onAnnotationCreated(annotation);
        }
    }

    private void dispatchAnnotationUpdated(final Annotation annotation) {
        for (AnnotationListener listener : updatedListeners) {
            listener.onAnnotationUpdated(annotation);
        }
    }

    private void dispatchAnnotationRemoved(final Annotation annotation) {
        for (AnnotationListener listener : updatedListeners) {
            listener.onAnnotationRemoved(annotation);
        }
    }


    /**
     * Takes raw List parameters and passes the lists on unchanged.
     */
    private void dispatchZOrderChanged(int pageIndex, List oldOrder, List newOrder) {
        for (AnnotationListener listener : updatedListeners) {
            listener.onAnnotationZOrderChanged(pageIndex, oldOrder, newOrder);
        }
    }

    /**
     * Removes all listeners of all kind and removes all pending notifications.
     */
    public void clear() {
        updatedListeners.clear();
        creationModeListeners.clear();
        creationModeSettingsListeners.clear();
        editingModeListeners.clear();
        selectedListeners.clear();
        deselectedListeners.clear();
        // A null token removes every pending callback and message on this Handler, so provider
        // events posted from background threads but not yet delivered are dropped.
        handler.removeCallbacksAndMessages(null);
    }
}
