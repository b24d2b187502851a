/*
 * Takes the document emitted by the redaction pipeline, casts it to InternalPdfDocument and hands
 * it to RedactionProcessorFragment.processDocumentWhenReady.
 */
package com.pspdfkit.framework

import com.pspdfkit.document.PdfDocument
import io.reactivex.functions.Consumer

internal class DocumentConsumer<T>(private val fragment: RedactionProcessorFragment) : Consumer<Any?> {
    override fun accept(t: Any?) {
        RedactionProcessorFragment.processDocumentWhenReady(this.fragment, (t as PdfDocument?) as InternalPdfDocument)
    }
}
