/*
 * RxJava Function that maps a PdfDocument to a Single. The Single first completes the page cache's
 * preparation of that document, then emits the same document.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.PdfDocument;

final class DocumentMapper<T, R> implements io.reactivex.functions.Function {

    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final DocumentMapper INSTANCE = new DocumentMapper<>();

    @Override public Object apply(Object obj) {
        PdfDocument pdfDocument = (PdfDocument) obj;
        return ServiceLocator.getPageCache().prepareDocument(pdfDocument).andThen(io.reactivex.Single.just(pdfDocument));
    }

    DocumentMapper() {}
}
