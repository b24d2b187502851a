/*
 * Declares one factory method per component of an opened document; each takes that PdfDocument and
 * returns the component built for it, so one implementation decides how every part of a document
 * is made.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.files.EmbeddedFilesProvider;

/**
 * Builds the parts of an opened document: its data provider, bookmarks, form, embedded files, annotations and
 * metadata.
 */
public interface DocumentComponentsFactory {
    /**
     * The data provider is typed as the document's XMP metadata.
     */
    DocumentXmpMetadata createDataProvider(PdfDocument document);

    AsyncBookmarkManager createBookmarkManager(PdfDocument document);

    FormProvider createFormProvider(PdfDocument document);

    EmbeddedFilesProvider createEmbeddedFilesProvider(PdfDocument document);

    AnnotationProvider createAnnotationProvider(PdfDocument document);

    PdfDocumentInfo createDocumentInfo(PdfDocument document);
}
