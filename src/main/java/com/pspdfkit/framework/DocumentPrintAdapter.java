/*
 * Adapts Android's PrintDocumentAdapter callbacks to a PrintDelegate. onLayout passes the work to
 * the delegate, and LayoutCallbackAdapter turns the delegate's title and page count into the
 * framework's PrintDocumentInfo. The framework calls onLayout before onWrite. onWrite needs the
 * delegate's prepared document: it builds a PdfPrintAdapter from that document, the page size and
 * the print attributes, then writes the requested pages. onFinish tells the optional listener that
 * printing is over.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.printing.PrintOptions;
import com.pspdfkit.document.processor.DocumentProcessor;

/**
 * Implements {@link PrintDocumentAdapter} API to print documents using
 * {@link android.print.PrintManager}.
 */
public class DocumentPrintAdapter extends PrintDocumentAdapter {

    /**
     * Called when printing has finished.
     */
    public interface PrintFinishListener {
        /**
         * Called once from onFinish, after the framework's own finish handling.
         */
        void onComplete();
    }

    /**
     * Owns layout preparation and keeps the prepared document, page size and attributes that
     * onWrite reads.
     */
    private final PrintDelegate delegate;
    private final PrintFinishListener listener;

    public DocumentPrintAdapter(@NonNull final Context context,
                                @NonNull final InternalPdfDocument document,
                                @Nullable final PrintOptions printOptions,
                                @Nullable final DocumentProcessor formSavingEventDispatcher,
                                @Nullable final PrintFinishListener listener) {
        this.listener = listener;
        this.delegate = new PrintDelegate(context, document, printOptions, formSavingEventDispatcher);
    }

    @Override
    public void onFinish() {
        // The superclass runs first, so the listener fires only after the framework's finish step.
        super.onFinish();
        // The listener is optional; a null listener means nothing is notified.
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onLayout(final PrintAttributes oldAttributes, final PrintAttributes newAttributes,
                         final CancellationSignal cancellationSignal,
                         final LayoutResultCallback callback, final Bundle metadata) {
        // The framework's callback is wrapped so the delegate can report a plain title and page
        // count.
        delegate.onLayout(oldAttributes, newAttributes, cancellationSignal,
                new DocumentPrintAdapter.LayoutCallbackAdapter(callback),
                metadata);
    }

    @Override
    public void onWrite(final PageRange[] pages,
                        final ParcelFileDescriptor destination,
                        final CancellationSignal cancellationSignal,
                        final WriteResultCallback callback) {
        // With no prepared document there is nothing to print, so the write fails at once with no
        // error message.
        if (delegate.getPreparedDocument() == null) {
            callback.onWriteFailed(null);
            return;
        }

        final PdfPrintAdapter pdfPrintAdapter = new PdfPrintAdapter(delegate.getPreparedDocument(),
                delegate.getPageSize(), delegate.getPrintAttributes(), false);

        // Cancellation and the result are handled by PdfPrintAdapter through the same framework
        // callback.
        pdfPrintAdapter.writePages(pages, destination, cancellationSignal, callback);
    }

    /**
     * Converts the delegate's layout results into the framework's LayoutResultCallback calls.
     */
    static class LayoutCallbackAdapter implements PrintDelegate.LayoutListener {

        private final LayoutResultCallback callback;

        public LayoutCallbackAdapter(final LayoutResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLayoutFinished(@NonNull final String title, final int pages, final boolean changed) {
            // For example, a title "Report" with 12 pages gives document-type info with a page
            // count of 12, sent with the changed flag.
            final PrintDocumentInfo info = new PrintDocumentInfo.Builder(title)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(pages).build();
            callback.onLayoutFinished(info, changed);
        }

        @Override
        public void onLayoutFailed(@Nullable CharSequence error) {
            callback.onLayoutFailed(error);
        }

        @Override
        public void onLayoutCancelled() {
            callback.onLayoutCancelled();
        }
    }
}
