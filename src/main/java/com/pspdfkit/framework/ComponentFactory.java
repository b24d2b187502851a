/*
 * Creates the per-document helper objects (XMP metadata, bookmarks, forms, embedded files,
 * annotations and document info) for a given PdfDocument. It keeps no state of its own: four
 * methods construct a new object directly and two hand off to the bookmark and form factory
 * classes, so whether those two share instances is up to those factories.
 */
package com.pspdfkit.framework;

import com.pspdfkit.bookmarks.BookmarkManagerFactory;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.forms.FormProviderFactory;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.annotations.AnnotationProvider;

@KeepAllowObfuscation
public class ComponentFactory implements DocumentComponentsFactory {

    @Override
    public DocumentXmpMetadata createDataProvider(PdfDocument document) {
        return new DocumentXmpMetadata(document, true);
    }

    @Override
    public AsyncBookmarkManager createBookmarkManager(PdfDocument document) {
        return BookmarkManagerFactory.create(document);
    }

    @Override
    public FormProvider createFormProvider(PdfDocument document) {
        return FormProviderFactory.create(document);
    }

    @Override
    public EmbeddedFilesProvider createEmbeddedFilesProvider(PdfDocument document) {
        return new DocumentEmbeddedFilesProvider(document);
    }

    @Override
    public AnnotationProvider createAnnotationProvider(PdfDocument document) {
        return new DocumentAnnotationProvider(document);
    }

    @Override
    public PdfDocumentInfo createDocumentInfo(PdfDocument document) {
        return new PdfDocumentInfo(document, true);
    }
}
