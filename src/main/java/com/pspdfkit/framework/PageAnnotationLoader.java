/*
 * Maps each page index emitted by the range in loadAnnotations to that page's list items. It uses
 * the document and manager captured when the load started and delegates to the manager's static
 * loader.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.PdfDocument;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

final class PageAnnotationLoader<T, R> implements Function<Integer, Single<List<AnnotationListItem>>> {
    final PdfDocument document;
    final AnnotationListManager manager;

    PageAnnotationLoader(PdfDocument pdfDocument, AnnotationListManager annotationListManager) {
        this.document = pdfDocument;
        this.manager = annotationListManager;
    }

    @Override
    public final Single<List<AnnotationListItem>> apply(Integer pageIndex) {
        return AnnotationListManager.loadPageAnnotations(this.manager, this.document, pageIndex.intValue());
    }
}
