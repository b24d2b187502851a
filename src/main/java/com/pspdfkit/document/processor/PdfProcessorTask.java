/*
 * Collects, in order, the new pages a processor writes. A task starts from one page and grows
 * through chained addNewPage calls, and the processor reads the pages back in that order.
 */
package com.pspdfkit.document.processor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the processor is to produce: here, a new document made of the given pages.
 */
public final class PdfProcessorTask {
    @NonNull private final List<NewPage> newPages;

    private PdfProcessorTask(@NonNull List<NewPage> newPages) {
        this.newPages = newPages;
    }

    /** A task producing a new document of one page. */
    @NonNull
    public static PdfProcessorTask newPage(@NonNull NewPage page) {
        // A mutable copy is needed because singletonList can't grow and addNewPage appends to this
        // list.
        return new PdfProcessorTask(new ArrayList<>(Collections.singletonList(page)));
    }

    /** Adds another page after the ones already in the task. */
    @NonNull
    public PdfProcessorTask addNewPage(@NonNull NewPage page) {
        newPages.add(page);
        return this;
    }

    @NonNull
    public List<NewPage> getNewPages() {
        return Collections.unmodifiableList(newPages);
    }
}
