/*
 * Holds immutable print settings. The page ranges are copied into a read-only list. The annotation
 * flag also decides the processing mode: FLATTEN when annotations are printed and DELETE when they
 * are not.
 */
package com.pspdfkit.document.printing;

import androidx.annotation.NonNull;

import com.pspdfkit.datastructures.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a print job prints: the page ranges, and whether annotations are printed with the pages.
 */
public final class PrintOptions {

    /** What happens to annotations in the printed document: drawn into the pages, or left out. */
    public enum ProcessingMode {
        FLATTEN,
        DELETE
    }

    private final boolean printAnnotations;
    @NonNull private final List<Range> pageRanges;

    public PrintOptions(boolean printAnnotations, @NonNull List<Range> pageRanges) {
        this.printAnnotations = printAnnotations;
        // The copy detaches the stored ranges from the caller's list, which may change afterwards.
        this.pageRanges = Collections.unmodifiableList(new ArrayList<>(pageRanges));
    }

    public boolean isPrintAnnotations() {
        return printAnnotations;
    }

    @NonNull
    public List<Range> getPageRanges() {
        return pageRanges;
    }

    @NonNull
    public ProcessingMode getProcessingMode() {
        return printAnnotations ? ProcessingMode.FLATTEN : ProcessingMode.DELETE;
    }
}
