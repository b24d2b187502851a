/*
 * Fixed string names for framework components. Most use a "PSPDFKit." prefix, the Instant ones use
 * "Instant", and "Profiling" stands alone. The class holds only constants, so changing a value
 * changes that text everywhere it is referenced.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.utilities.KeepAllowObfuscation;

@KeepAllowObfuscation
public class ComponentNames {
    /**
     * Root name; the other PSPDFKit names extend it with a dot and a component name.
     */
    public static final String PSPDFKIT_NAME = "PSPDFKit";
    public static final String PDF_ACTIVITY_NAME = "PSPDFKit.PdfActivity";
    public static final String PDF_FRAGMENT_NAME = "PSPDFKit.PdfFragment";
    public static final String PDF_VIEW_NAME = "PSPDFKit.PdfView";
    public static final String ACTION_RESOLVER_NAME = "PSPDFKit.ActionResolver";
    public static final String LOCALIZATION_NAME = "PSPDFKit.Localization";
    /**
     * The Instant names do not carry the PSPDFKit prefix.
     */
    public static final String INSTANT_NAME = "Instant";
    public static final String INSTANT_HTTP_NAME = "Instant.HTTP";
    public static final String TEXT_NAME = "PSPDFKit.Text";
    public static final String TEXT_SELECTION_NAME = "PSPDFKit.TextSelection";
    public static final String ANNOTATIONS_NAME = "PSPDFKit.Annotations";
    public static final String BOOKMARKS_NAME = "PSPDFKit.Bookmarks";
    public static final String REDACTION_NAME = "PSPDFKit.Redaction";
    public static final String DOCUMENT_EDITOR_NAME = "PSPDFKit.DocumentEditor";
    public static final String UNDO_REDO_NAME = "PSPDFKit.UndoRedo";
    public static final String CHECKPOINT_NAME = "PSPDFKit.Checkpoint";
    public static final String DOCUMENT_NAME = "PSPDFKit.Document";
    public static final String SIGNATURES_NAME = "PSPDFKit.Signatures";
    public static final String JAVASCRIPT_NAME = "PSPDFKit.JavaScript";
    public static final String DOWNLOAD_NAME = "PSPDFKit.Download";
    public static final String PROFILING_NAME = "Profiling";
}
