/*
 * Tracks whether a document holds any redaction annotations and reports that to the user interface
 * coordinator. setDocument detaches from any earlier document, loads the document's existing
 * redaction annotations on an IO thread, delivers them on the main thread, and registers for
 * annotation events. Create and remove events then keep the list current, and each change asks the
 * coordinator to refresh. clearDocument undoes the registration and drops both the pending load
 * and the list.
 */
package com.pspdfkit.framework

import com.pspdfkit.utils.PdfLog
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationProvider
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.RedactionAnnotation
import com.pspdfkit.document.PdfDocument
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.EnumSet

/** Utility class to track redaction annotations to check if we have pending redactions. */
internal class RedactionAnnotationTracker(private val pdfActivityUserInterfaceCoordinator: UserInterfaceCoordinator) : AnnotationProvider.AnnotationListener {

    private val annotations = mutableListOf<RedactionAnnotation>()
    private val disposables = CompositeDisposable()
    private var document: PdfDocument? = null

    fun hasRedactions(): Boolean {
        return annotations.isNotEmpty()
    }

    override fun onAnnotationCreated(annotation: Annotation) {
        // The contains check keeps a repeated creation event from adding the same annotation
        // twice.
        if (annotation is RedactionAnnotation && !annotations.contains(annotation)) {
            annotations.add(annotation)
        }

        // This runs for every created annotation, including types that are not redactions.
        updateState(true)
    }

    override fun onAnnotationRemoved(annotation: Annotation) {
        // The list holds only redactions, so removing any other annotation leaves it unchanged.
        annotations.remove(annotation)
        updateState(true)
    }

    override fun onAnnotationUpdated(annotation: Annotation) {
        // NO-OP
    }

    override fun onAnnotationZOrderChanged(
        pageIndex: Int,
        oldOrder: MutableList<Annotation>,
        newOrder: MutableList<Annotation>,
    ) {
        // NO-OP
    }

    fun setDocument(document: PdfDocument) {
        // The old listener and pending load must go before the list is cleared; otherwise events
        // or results from the previous document could refill it.
        this.document?.annotationProvider?.removeOnAnnotationUpdatedListener(this)
        disposables.clear()
        annotations.clear()

        // We're only checking the first 2000 pages of the document.
        if (document.pageCount > 2000) {
            PdfLog.w("PSPDFKit", "Only checking first 2000 pages for redactions.")
        }

        // The page bound is min(pageCount, 2000), so a 3500-page document passes 2000.
        disposables.add(
            document.annotationProvider.getAllAnnotationsOfTypeAsync(
                EnumSet.of(AnnotationType.REDACT),
                0,
                minOf(document.pageCount, 2000),
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Each loaded annotation is added and reported separately.
                        annotations.add(it as RedactionAnnotation)
                        updateState(true)
                    },
                    ErrorIgnoringConsumer,
                ),
        )

        document.annotationProvider.addOnAnnotationUpdatedListener(this)
        this.document = document
    }

    private fun updateState(needsUpdateUi: Boolean) {
        if (annotations.isNotEmpty()) {
            pdfActivityUserInterfaceCoordinator.onRedactionsAvailable(needsUpdateUi)
        } else {
            pdfActivityUserInterfaceCoordinator.onNoRedactions(needsUpdateUi)
        }
    }

    fun clearDocument() {
        document?.annotationProvider?.removeOnAnnotationUpdatedListener(this)
        document = null
        // Clearing the disposables cancels an unfinished load, so it cannot add results after the
        // list is emptied.
        disposables.clear()
        annotations.clear()
    }

    /** Ignores errors. */
    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        /**
         * A failed load leaves any annotations already received in the list.
         */
        override fun accept(throwable: Throwable) {
            // Ignore.
        }
    }
}
