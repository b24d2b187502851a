/*
 * Holds the user's choices from the sharing dialog; the controller reads the ranges to pick pages
 * and the name to name the output file.
 */
package com.pspdfkit.document.sharing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.Range;

import java.util.ArrayList;
import java.util.List;

/**
 * What is shared of a document: its page ranges, and the name the shared file gets.
 */
public final class SharingOptions {
    /** The pages to share; empty when the entered ranges are not valid. */
    @NonNull public List<Range> pageRanges;
    @Nullable private final String documentName;

    public SharingOptions(@NonNull List<Range> pageRanges, @Nullable String documentName) {
        // Copied, so later changes to the caller's list don't alter the options.
        this.pageRanges = new ArrayList<>(pageRanges);
        this.documentName = documentName;
    }

    @NonNull
    public List<Range> getPageRanges() {
        return pageRanges;
    }

    @Nullable
    public String getDocumentName() {
        return documentName;
    }
}
