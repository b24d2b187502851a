package com.pspdfkit.document.printing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;

/**
 * Decides what is printed of a document when the user prints from a page.
 */
public interface PrintConfigurationProvider {
    /** The options to print with; null lets the user choose them in the print dialog. */
    @Nullable
    PrintOptions createPrintOptions(@NonNull PdfDocument document, int currentPageIndex);
}
