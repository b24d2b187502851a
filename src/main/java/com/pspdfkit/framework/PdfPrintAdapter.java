/*
 * Renders chosen pages of a document into a print destination file through the native print
 * processor. The constructor fixes the density, colour mode and preview flag. writePages turns the
 * framework's page ranges into a page set and configures the native job. It then runs generation
 * on a background scheduler and reports completion, failure or cancellation to the write callback.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.PdfDocument;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import com.pspdfkit.framework.jni.NativePrintConfiguration;
import com.pspdfkit.framework.jni.NativePrintProcessor;
import com.pspdfkit.framework.utilities.DataSinkStream;
import com.pspdfkit.utils.Size;

import java.io.FileOutputStream;
import java.util.HashSet;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;

class PdfPrintAdapter implements PrintAdapterDelegate {
    private final PdfDocument document;
    /**
     * Kept only when the print attributes carry no resolution.
     */
    private int dpi = 150;
    private final boolean monochrome;
    private final Size pageSize;
    private final boolean preview;

    public PdfPrintAdapter(PdfDocument document, Size pageSize, PrintAttributes attributes, boolean preview) {
        this.document = document;
        this.pageSize = pageSize;
        if (attributes.getResolution() != null) {
            // Uses the larger of the two requested densities, capped at 72 for previews and 150
            // otherwise. Examples: 300x600 dpi gives 150 for printing and 72 for preview, and
            // 100x100 gives 100 for printing.
            this.dpi = Math.min(preview ? 72 : 150, Math.max(attributes.getResolution().getHorizontalDpi(), attributes.getResolution().getVerticalDpi()));
        }
        // 1 is PrintAttributes.COLOR_MODE_MONOCHROME.
        this.monochrome = attributes.getColorMode() == 1;
        this.preview = preview;
    }

    @Override
    public void writePages(final PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, final PrintDocumentAdapter.WriteResultCallback callback) {
        // A set, so overlapping ranges do not repeat pages. Range ends are clamped to the last
        // page, so PageRange.ALL_PAGES (0 to Integer.MAX_VALUE) covers the whole document. A range
        // that starts past the end adds nothing.
        HashSet<Integer> pagesToPrint = new HashSet<>();
        for (PageRange pageRange : pages) {
            int i = pageRange.getStart();
            while (i <= Math.min(pageRange.getEnd(), this.document.getPageCount() - 1)) {
                pagesToPrint.add(Integer.valueOf(i));
                i++;
            }
        }
        NativePrintConfiguration config = NativePrintConfiguration.create(((InternalPdfDocument) this.document).getNativeDocument());
        config.setPagesToPrint(pagesToPrint);
        // The page size is truncated to whole units.
        config.setMediaSize((int) this.pageSize.width, (int) this.pageSize.height);
        config.setDensity(this.dpi);
        config.setMonochrome(this.monochrome);
        config.setPreview(this.preview);
        config.setCache(ServiceLocator.getPageCache().getNativeCache());
        // The emitted items are dropped by ignoreElements; only completion or error reach the
        // observer. Generation starts at subscribeWith, on the observe scheduler.
        final Disposable subscription = Flowable.create(emitter -> generateToSink(config, destination, emitter), BackpressureStrategy.LATEST).ignoreElements().subscribeOn(ServiceLocator.getThreadHelper().getObserveScheduler(10)).subscribeWith(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                // The isDisposed checks stop a late result from being reported after cancelWrite
                // has already reported cancellation.
                if (isDisposed()) {
                    return;
                }
                callback.onWriteFinished(pages);
            }

            @Override
            public void onError(Throwable ex) {
                if (isDisposed()) {
                    return;
                }
                // Failure is reported to the framework without an error message.
                callback.onWriteFailed(null);
            }
        });
        // Android calls the listener at once if the signal is already cancelled.
        cancellationSignal.setOnCancelListener(() -> cancelWrite(subscription, callback));
    }

    private static void generateToSink(NativePrintConfiguration config, ParcelFileDescriptor destination, FlowableEmitter emitter) throws Exception {
        // The output stream writes straight to the destination's file descriptor.
        NativePrintProcessor.asyncGenerateToDataSink(config, DocumentProcessingHelper.createProcessorDelegate(emitter), new DataSinkStream(new FileOutputStream(destination.getFileDescriptor())));
    }

    private static void cancelWrite(Disposable subscription, PrintDocumentAdapter.WriteResultCallback callback) {
        subscription.dispose();
        callback.onWriteCancelled();
    }
}
