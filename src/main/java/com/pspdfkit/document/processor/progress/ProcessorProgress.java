/*
 * Immutable pair of counts reporting how far a processing job has come; the constructor stores
 * them as given, with no range check.
 */
package com.pspdfkit.document.processor.progress;

/**
 * Progress of a processing job: the page being processed and the number of pages.
 */
public final class ProcessorProgress {
    private final int pagesProcessed;
    private final int totalPages;

    public ProcessorProgress(int pagesProcessed, int totalPages) {
        this.pagesProcessed = pagesProcessed;
        this.totalPages = totalPages;
    }

    public int getPagesProcessed() {
        return pagesProcessed;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
