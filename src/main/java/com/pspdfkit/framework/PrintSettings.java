package com.pspdfkit.framework;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.printing.PrintOptions;

/**
 * This holds the settings for a print job.
 */
public final class PrintSettings {
    private final Range printRange;
    private final boolean printForms;
    private final boolean printAnnotations;

    public PrintSettings(Range printRange, boolean printForms, boolean printAnnotations) {
        this.printRange = printRange;
        this.printForms = printForms;
        this.printAnnotations = printAnnotations;
    }

    /**
     * Returns the {@link PrintOptions} that describe what will be printed.
     */
    public final PrintOptions toPrintOptions() {
        // The range is converted before use; form printing is not part of PrintOptions and is
        // exposed separately through getPrintForms.
        return new PrintOptions(printAnnotations, kotlin.collections.CollectionsKt.listOf(printRange));
    }

    public final boolean getPrintForms() {
        return printForms;
    }
}
