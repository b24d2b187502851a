/*
 * Runs a dialog fragment that edits one annotation while staying in step with a PdfFragment.
 * bindEditor or attachEditor must run first: they copy the fragment's configuration, preferences
 * and document into fields and register the dialog as an annotation listener. The edited
 * annotation is held as an AnnotationReference, saved in the instance state under the "annotation"
 * key and resolved again against the document after recreation, with subclasses told through
 * onAnnotationSet. The dialog is sized for tablets in onStart, listens for annotation changes
 * between onStart and onStop, and reports to a DismissListener when dismissed.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.framework.utilities.DeviceUtils;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Maybe;

import java.util.List;

/**
 * Base class for simple annotation edit dialog.
 */
public abstract class AnnotationEditorDialog extends DialogFragment implements AnnotationProvider.AnnotationListener {

    /**
     * Dismiss events.
     */
    public interface DismissListener {
        /**
         * annotationDeleted carries the dialog's dismissed flag as it stands when onDismiss runs.
         */
        void onDismissed(@NonNull AnnotationEditorDialog dialog, boolean annotationDeleted);
    }

    /** Pdf fragment that provides basic interaction with the PDF content. */
    protected PdfFragment pdfView;

    /** Annotation configuration taken from the fragment. */
    private AnnotationConfigurationRegistry annotationConfiguration;

    /** Instance of the the annotation preferences */
    private AnnotationPreferencesManager annotationPreferences;

    /** Instance of the document */
    private InternalPdfDocument document;

    /** Instance of the configuration */
    private ViewerConfiguration configuration;

    /**
     * Reference to the annotation currently edited by the editor.
     */
    @Nullable
    private AnnotationReference annotationHolder;

    /** Fired on dismiss. */
    private DismissListener listener;

    /** Event dispatcher bound together with the fragment. */
    @NonNull
    protected AnnotationEventDispatcher inspector;

    /** Flag reported to the dismiss listener. */
    private boolean dismissed = false;

    /**
     * Stores a fresh reference and notifies subclasses only when the new annotation does not match
     * the held one; the first call always goes through because the holder starts null.
     */
    public final void setAnnotation(@NonNull Annotation annotation) {
        // Make sure the annotation really changed before updating the UI.
        if (annotationHolder != null && annotationHolder.matches(annotation)) {
            return;
        }

        annotationHolder = new AnnotationReference(annotation);
        onAnnotationSet(annotation);
    }

    /**
     * Looks the annotation up again in the given document through the stored reference and emits
     * it as a Maybe; it depends on setAnnotation or a restore having filled the reference.
     */
    @NonNull
    public final Maybe<Annotation> observeAnnotation(@NonNull InternalPdfDocument document) {
        return annotationHolder.resolve(document);
    }
    
    /**
     * Called when a new annotation has been associated with the annotation editor.
     *
     * @param annotation New annotation that has been set.
     */
    protected void onAnnotationSet(@NonNull Annotation annotation) {
    }

    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {
    }

    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
    }

    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {
    }

    @Override
    public void onAnnotationZOrderChanged(final int i, @NonNull final List<Annotation> list,
            @NonNull final List<Annotation> list1) {
    }

    /**
     * Copies the fragment's configuration registry, preferences, viewer configuration and document
     * into the fields the protected getters return, so those getters give null until this runs;
     * the document is kept only when the fragment already has one.
     */
    public void bindEditor(@NonNull PdfFragment fragment, @NonNull AnnotationEventDispatcher inspector) {
        this.pdfView = fragment;
        this.inspector = inspector;
        annotationConfiguration = fragment.getAnnotationConfiguration();
        annotationPreferences = fragment.getAnnotationPreferences();
        configuration = fragment.getConfiguration();
        if (fragment.getDocument() != null) {
            this.document = (InternalPdfDocument) fragment.getDocument();
        }
        // From here the fragment's annotation events reach the empty AnnotationListener methods,
        // which subclasses may override.
        fragment.addOnAnnotationUpdatedListener(this);
    }

    @NonNull
    protected ViewerConfiguration getConfiguration() {
        return configuration;
    }

    @NonNull
    protected InternalPdfDocument getDocument() {
        return document;
    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog: tablets get a
        // floating dialog without a title, phones a frameless full-screen panel.
        if (DeviceUtils.isTablet(getActivity())) {
            setStyle(STYLE_NO_TITLE, R.style.PSPDFKit_Dialog_Light);
        } else {
            setStyle(STYLE_NO_FRAME, R.style.PSPDFKit_Dialog_Light_Panel_FullScreen);
        }
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Handle back button.
        dialog.setOnKeyListener(this::handleKey);
        return dialog;
    }

    public void setListener(@Nullable DismissListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is told only after the framework has handled the dismissal.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed(this, dismissed);
        }
    }

    /**
     * Consumes the back key by dismissing, which leads to onDismiss and the listener; any other
     * key returns false so default handling continues.
     */
    private boolean handleKey(final DialogInterface di, int keyCode, final KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onViewCreated; a null holder is stored as null.
        outState.putParcelable("annotation", annotationHolder);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            // Only tablets are resized; on phones the full-screen panel style keeps its own
            // layout.
            if (window != null && DeviceUtils.isTablet(getActivity())) {
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                final int displayHeight = displayMetrics.heightPixels;
                final int displayWidth = displayMetrics.widthPixels;
                int width, height;
                // Portrait takes 85% of the width and 70% of the height, landscape 50% and 85%: a
                // 1600x2560 portrait display gives 1360x1792, a 2560x1600 landscape one gives
                // 1280x1360.
                if (displayHeight > displayWidth) {
                    width = (int) ((double) displayWidth * 0.85);
                    height = (int) ((double) displayHeight * 0.7);
                } else {
                    width = (int) ((double) displayWidth * 0.5);
                    height = (int) ((double) displayHeight * 0.85);
                }
                window.setLayout(width, height);
            }
        }
        // Listening resumes on each start to pair with the removal in onStop, so no annotation
        // events arrive while the dialog is stopped.
        if (pdfView != null) {
            pdfView.addOnAnnotationUpdatedListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pdfView != null) {
            pdfView.removeOnAnnotationUpdatedListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the fragment is recreated because of configuration changes then we have to restore the annotation.
        if (savedInstanceState != null) {
            // A null holder read back here makes restoreAnnotation do nothing.
            annotationHolder = savedInstanceState.getParcelable("annotation");
            restoreAnnotation();
        }
    }

    /**
     * Binds to the fragment and then tries to resolve a held annotation, so a reference restored
     * before binding reaches onAnnotationSet once a document is known.
     */
    public void attachEditor(@NonNull PdfFragment fragment, @NonNull AnnotationEventDispatcher inspector) {
        bindEditor(fragment, inspector);
        this.document = document;
        restoreAnnotation();
    }

    /**
     * Needs both a held reference and a document; the resolved annotation goes straight to
     * onAnnotationSet on the main thread, skipping the matching check in setAnnotation.
     */
    private void restoreAnnotation() {
        // Restore the currently inspected annotation.
        if (annotationHolder != null && document != null) {
            annotationHolder.resolve(document)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnnotationSet, AnnotationEditorDialog::logRestoreFailure);
        }
    }

    /**
     * Logs at warning level so a failed restore does not surface as an error from the
     * subscription.
     */
    private static void logRestoreFailure(Throwable e) throws Exception {
        PdfLog.w("PSPDFKit.AnnotationEditor", e, "Could not restore annotation from instance state.");
    }

    @NonNull
    protected AnnotationPreferencesManager getAnnotationPreferences() {
        return annotationPreferences;
    }

    @NonNull
    protected AnnotationConfigurationRegistry getAnnotationConfiguration() {
        return annotationConfiguration;
    }
}
