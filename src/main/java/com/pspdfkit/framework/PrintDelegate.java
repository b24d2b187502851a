/*
 * Handles the layout half of Android printing for one internal document. onLayout counts the pages
 * to print, records the document and the print attributes, and tells the listener whether the
 * layout changed. The write side later reads getPreparedDocument, getPrintAttributes and
 * getPageSize, so those carry layout values only after a successful onLayout. Page ranges from the
 * print options limit the count, and pages outside the document are dropped.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.print.PrintAttributes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.printing.PrintOptions;
import com.pspdfkit.document.processor.DocumentProcessor;
import com.pspdfkit.utils.Size;

import java.util.HashSet;
import java.util.Set;

/**
 * The layout step of printing a document: answers the print framework with the job's title and
 * page count (the pages of the print options' ranges, or all pages) and keeps the document that
 * the write step prints.
 */
class PrintDelegate {

    /** The result of a layout request. */
    interface LayoutListener {
        /**
         * changed is true when the framework has to ask for the written pages again.
         */
        void onLayoutFinished(@NonNull String title, int pages, boolean changed);

        void onLayoutFailed(@Nullable CharSequence error);

        void onLayoutCancelled();
    }

    @NonNull private final InternalPdfDocument document;
    @Nullable private final PrintOptions printOptions;
    /** Told before the document is printed, so pending form edits can be saved; it has no callbacks yet. */
    @Nullable private final DocumentProcessor formSavingEventDispatcher;
    @Nullable private InternalPdfDocument preparedDocument;
    @Nullable private PrintAttributes printAttributes;

    PrintDelegate(@NonNull Context context, @NonNull InternalPdfDocument document, @Nullable PrintOptions printOptions,
                  @Nullable DocumentProcessor formSavingEventDispatcher) {
        this.document = document;
        this.printOptions = printOptions;
        this.formSavingEventDispatcher = formSavingEventDispatcher;
    }

    void onLayout(@Nullable PrintAttributes oldAttributes, @NonNull PrintAttributes newAttributes,
                  @Nullable CancellationSignal cancellationSignal, @NonNull LayoutListener listener, @Nullable Bundle metadata) {
        // A request cancelled before any work is answered as cancelled, and the earlier layout
        // stays as it was.
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            listener.onLayoutCancelled();
            return;
        }
        final int pageCount = getPrintedPageCount();
        // Having nothing to print, for example when every range lies past the last page, ends as a
        // failed layout with no message.
        if (pageCount == 0) {
            listener.onLayoutFailed(null);
            return;
        }
        // The first layout always counts as changed; after that, only new attributes that differ
        // from the old ones count. A null oldAttributes never equals them, so it also counts as
        // changed.
        final boolean changed = preparedDocument == null || !newAttributes.equals(oldAttributes);
        preparedDocument = document;
        printAttributes = newAttributes;
        // A document without a title is printed under the fixed name "Document".
        final String title = document.getTitle() != null ? document.getTitle() : "Document";
        listener.onLayoutFinished(title, pageCount, changed);
    }

    /** The pages in the print options' ranges (counted once each), or every page. */
    private int getPrintedPageCount() {
        if (printOptions == null || printOptions.getPageRanges().isEmpty()) {
            return document.getPageCount();
        }
        // A set counts each page only once, so overlapping ranges starting at 0 and at 3, each of
        // length 5, give 8 pages, not 10.
        final Set<Integer> pages = new HashSet<>();
        for (Range range : printOptions.getPageRanges()) {
            // A range covers its start up to, but not including, start plus length; start 2 with
            // length 3 gives pages 2, 3 and 4.
            for (int page = range.getStartPosition(); page < range.getStartPosition() + range.getLength(); page++) {
                // Pages outside the document are skipped, so a range that lies past the end adds
                // nothing.
                if (page >= 0 && page < document.getPageCount()) {
                    pages.add(page);
                }
            }
        }
        // This can be 0 when no range reaches a real page, and onLayout reports that as a failure.
        return pages.size();
    }

    /** The document to print, once a layout has finished; null before. */
    @Nullable
    InternalPdfDocument getPreparedDocument() {
        return preparedDocument;
    }

    /** The print attributes of the last layout (paper, resolution, colour mode). */
    @Nullable
    PrintAttributes getPrintAttributes() {
        return printAttributes;
    }

    /** The paper size of the last layout in PDF points (1/72 inch). */
    @NonNull
    Size getPageSize() {
        // printAttributes is null before the first layout, which falls back the same way as a
        // missing media size.
        final PrintAttributes.MediaSize mediaSize = printAttributes != null ? printAttributes.getMediaSize() : null;
        if (mediaSize == null) {
            // Without a paper size from the framework the first page's own size is used.
            return document.getPageSize(0);
        }
        // Media sizes are in thousandths of an inch, so mils times 72 / 1000 gives points; an A4
        // width of 8268 mils becomes about 595 points.
        return new Size(mediaSize.getWidthMils() * 72f / 1000f, mediaSize.getHeightMils() * 72f / 1000f);
    }
}
