/*
 * Maps a non-null Boolean to a fresh asynchronous open of the given document's sources, using the
 * fragment's context.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.DocumentLoader;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import com.pspdfkit.document.PdfDocument;

final class DocumentSourcesLoader<T, R> implements Function {
    final PdfDocument document;
    final RedactionProcessorFragment fragment;

    DocumentSourcesLoader(RedactionProcessorFragment redactionProcessorFragment, PdfDocument pdfDocument) {
        this.fragment = redactionProcessorFragment;
        this.document = pdfDocument;
    }

    @Override
    public Object apply(Object obj) {
        // The Boolean is only checked for null and is otherwise ignored; a null input throws here
        // before anything is opened.
        Intrinsics.checkParameterIsNotNull((Boolean) obj, "it");
        return DocumentLoader.openDocumentAsync(this.fragment.requireContext(), this.document.getDocumentSources());
    }
}
