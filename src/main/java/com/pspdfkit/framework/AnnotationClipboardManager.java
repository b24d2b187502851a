/*
 * Wraps an AnnotationClipboard for one PdfFragment and adds UI feedback on the Android main
 * thread. Copy, cut and paste go to the clipboard, and their results are moved to the main thread
 * with observeOn. A short toast is then shown for each action that succeeds. A pasted annotation
 * is also selected in the fragment, and the fragment is notified that it changed. setDocument and
 * canPaste are passed straight to the clipboard.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import android.content.Context;
import android.graphics.PointF;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * {@link PasteManager} backed by an {@link AnnotationClipboard} that shows a toast after each copy, cut and paste.
 */
public class AnnotationClipboardManager implements PasteManager {

    /**
     * Application context.
     */
    @NonNull private final Context appContext;
    @NonNull private final AnnotationClipboard clipboard;
    @NonNull private final com.pspdfkit.ui.PdfFragment annotationView;

    /**
     * Creates a new clipboard manager for the given fragment.
     */
    public AnnotationClipboardManager(@NonNull Context context, @NonNull com.pspdfkit.ui.PdfFragment annotationView,
                                      @NonNull AnnotationEventDispatcher annotationEventDispatcher) {
        // Keeps only the application context, so a passed Activity is not held for the life of the
        // manager and its toasts.
        this.appContext = context.getApplicationContext();
        this.annotationView = annotationView;
        // The clipboard gets the fragment's configuration, read once here.
        clipboard = new AnnotationClipboard(appContext, annotationView.getConfiguration(), annotationEventDispatcher);
    }

    /**
     * Runs from doOnComplete after observeOn, so the toast is always made on the main thread.
     */
    private void showCopiedToast() throws Exception {
        Toast.makeText(appContext, R.string.pspdf__annotation_copied, Toast.LENGTH_SHORT).show();
    }

    private void showCutToast() throws Exception {
        Toast.makeText(appContext, R.string.pspdf__annotation_cut, Toast.LENGTH_SHORT).show();
    }

    /**
     * Selects and refreshes the pasted annotation in the fragment before showing the toast.
     */
    private void pasteAndSelect(@NonNull Annotation annotation) throws Exception {
        annotationView.setSelectedAnnotation(annotation);
        annotationView.notifyAnnotationHasChanged(annotation);
        Toast.makeText(appContext, R.string.pspdf__annotation_pasted, Toast.LENGTH_SHORT).show();
    }

    public void setDocument(@NonNull InternalPdfDocument document) {
        clipboard.setDocument(document);
    }

    @Override
    @NonNull
    public Completable copyAnnotation(@NonNull Annotation annotation) {
        // observeOn comes before doOnComplete so the toast runs on the main thread, and it is
        // shown only on completion: an error passes through with no toast.
        return clipboard.copyAnnotation(annotation).observeOn(AndroidSchedulers.mainThread()).doOnComplete(this::showCopiedToast);
    }

    @Override
    @NonNull
    public Completable cutAnnotation(@NonNull Annotation annotation) {
        return clipboard.cutAnnotation(annotation).observeOn(AndroidSchedulers.mainThread()).doOnComplete(this::showCutToast);
    }

    @Override
    public boolean canPaste() {
        return clipboard.canPaste();
    }

    @Override
    @NonNull
    public Maybe<Annotation> pasteAnnotation(final int pageIndex) {
        // An empty Maybe (nothing to paste) skips the selection and the toast; only a success
        // reaches pasteAndSelectCut.
        return clipboard
                .pasteAnnotation(pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::pasteAndSelectCut);
    }

    @Override
    @NonNull
    public Maybe<Annotation> pasteAnnotationAt(final int pageIndex, @NonNull final PointF point) {
        return clipboard
                .pasteAnnotationAt(pageIndex, point)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::pasteAndSelect);
    }

    /**
     * Used by pasteAnnotation. It runs the same select, notify and toast steps as pasteAndSelect.
     */
    private void pasteAndSelectCut(@NonNull Annotation annotation) throws Exception {
        annotationView.setSelectedAnnotation(annotation);
        annotationView.notifyAnnotationHasChanged(annotation);
        Toast.makeText(appContext, R.string.pspdf__annotation_pasted, Toast.LENGTH_SHORT).show();
    }
}
