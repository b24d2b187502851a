/*
 * Wraps an `AnnotationEditorDialog` fragment that edits one annotation's note and exposes its
 * dismissal to an `AnnotationEditorListener`. `forAnnotation` creates a `NoteEditorFragment`,
 * binds it to the `PdfFragment` and event dispatcher, and shows it under `FRAGMENT_TAG`.
 * `createNewAnnotationEditor` later finds a dialog under that same tag, for example after
 * recreation, and binds it again. Both paths wrap the dialog through the private constructor,
 * which routes dismiss callbacks to whichever listener is set at that moment. `commitChanges` then
 * reads the edited annotation back from the document.
 */
package com.pspdfkit.ui.editor;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.AnnotationEditorDialog;
import com.pspdfkit.framework.AnnotationEventDispatcher;
import com.pspdfkit.framework.InternalPdfDocument;
import com.pspdfkit.framework.NoteEditorFragment;
import com.pspdfkit.ui.PdfFragment;

import io.reactivex.Maybe;

/**
 * Edits the contents (the note) of one annotation in an editor dialog shown over the PDF fragment,
 * and tells its listener when the dialog is dismissed.
 */
public class AnnotationEditor {

    /** Hears when the editor is dismissed; {@code cancelled} is true when the edit was discarded. */
    public interface AnnotationEditorListener {
        void onAnnotationEditorDismissed(@NonNull AnnotationEditor editor, boolean cancelled);
    }

    /**
     * Tag that the dialog fragment is added under; lookup and showing must use the same value, or
     * a shown editor can't be found again.
     */
    private static final String FRAGMENT_TAG = "PSPDFKit.AnnotationEditor";

    /**
     * The dialog fragment this wrapper owns for its whole life.
     */
    @NonNull private final AnnotationEditorDialog dialog;
    @Nullable private AnnotationEditorListener listener;

    private AnnotationEditor(@NonNull AnnotationEditorDialog dialog) {
        this.dialog = dialog;
        // The lambda reads the `listener` field when the dialog is dismissed, not when it is
        // built, so a listener set later through `setListener` still hears it; with no listener
        // set, the dismissal is dropped.
        dialog.setListener((editorDialog, cancelled) -> {
            if (listener != null) {
                listener.onAnnotationEditorDismissed(this, cancelled);
            }
        });
    }

    /**
     * Takes up the editor dialog that is already shown over the fragment (such as after the activity
     * was recreated) and binds it to the fragment again; null when no editor is shown.
     */
    @Nullable
    public static AnnotationEditor createNewAnnotationEditor(@NonNull PdfFragment fragment, @NonNull AnnotationEventDispatcher dispatcher) {
        // With no fragment manager, there is nothing to look an editor up in.
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager == null) {
            return null;
        }
        final Fragment shown = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        // `instanceof` is also false for the null that `findFragmentByTag` returns when no
        // fragment has this tag.
        if (!(shown instanceof AnnotationEditorDialog)) {
            return null;
        }
        final AnnotationEditorDialog dialog = (AnnotationEditorDialog) shown;
        // Rebinds the found dialog to the current fragment and dispatcher, because the ones it was
        // shown with may no longer exist.
        dialog.attachEditor(fragment, dispatcher);
        return new AnnotationEditor(dialog);
    }

    /** Shows an editor for the given annotation; null when the fragment is not attached. */
    @Nullable
    public static AnnotationEditor forAnnotation(@NonNull Annotation annotation, @NonNull PdfFragment fragment,
                                                 @NonNull AnnotationEventDispatcher dispatcher) {
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        // After state is saved, a fragment transaction such as `showNow` throws
        // `IllegalStateException`, so this returns null instead of showing.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return null;
        }
        final NoteEditorFragment dialog = new NoteEditorFragment();
        // Binding and setting the annotation come before `showNow`, so the dialog has both by the
        // time it is created.
        dialog.bindEditor(fragment, dispatcher);
        dialog.setAnnotation(annotation);
        // `showNow` commits at once, so a later `findFragmentByTag(FRAGMENT_TAG)` in
        // `createNewAnnotationEditor` finds this dialog.
        dialog.showNow(fragmentManager, FRAGMENT_TAG);
        return new AnnotationEditor(dialog);
    }

    public void setListener(@Nullable AnnotationEditorListener listener) {
        this.listener = listener;
    }

    /** Whether the editor opens with the keyboard shown, so the contents can be typed at once. */
    public void setRequestFocus(boolean requestFocus) {
        // `getDialog()` is null while the fragment has no dialog yet or after it is gone; in that
        // case the setting is skipped.
        final Dialog shownDialog = dialog.getDialog();
        final Window window = shownDialog != null ? shownDialog.getWindow() : null;
        if (window != null) {
            // `ALWAYS_VISIBLE` brings up the soft keyboard when the window gets focus, and
            // `HIDDEN` keeps it down.
            window.setSoftInputMode(requestFocus
                    ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /** The edited annotation, looked up in the document once the editor's changes are in it. */
    @NonNull
    public Maybe<Annotation> commitChanges(@NonNull PdfDocument document) {
        // The cast requires `document` to be an `InternalPdfDocument`; any other `PdfDocument`
        // throws `ClassCastException` here.
        return dialog.observeAnnotation((InternalPdfDocument) document);
    }
}
