/*
 * Takes over the write step of Android's PrintDocumentAdapter, receiving the chosen page ranges,
 * the file to fill, a cancellation signal and the result callback.
 */
package com.pspdfkit.framework;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

/**
 * Writes the pages the print framework asks for into its destination file.
 */
interface PrintAdapterDelegate {
    void writePages(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                    PrintDocumentAdapter.WriteResultCallback callback);
}
