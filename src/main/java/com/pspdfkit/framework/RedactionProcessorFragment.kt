/*
 * Runs a redaction job in a headless, retained fragment while a progress dialog is shown, and
 * removes the fragment once the PDF UI is visible. The companion's start methods store the
 * document and an optional target URI on a new instance before adding it. onCreate uses them to
 * pick one of two pipelines on the io scheduler: save to a cache file and copy it into the target,
 * or enable redactions in the security settings and reload the document. onStart and onStop feed
 * visibility into a BehaviorSubject, and the completion helpers wait for true before calling
 * removeFromManager on the main thread.
 */
package com.pspdfkit.framework

import com.pspdfkit.R

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.ui.PdfUiFragment

import com.pspdfkit.ui.dialog.progress.RedactionProgressDialog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import com.pspdfkit.utils.PdfLog
import java.io.File
import java.io.IOException

internal class RedactionProcessorFragment : Fragment() {

    /**
     * Set in onStart and cleared in onStop, so it is non-null only while the fragment is started.
     */
    private var pdfUi: PdfUiHost? = null
    /**
     * Supplied through setDocument before the fragment is added; removeFromManager resets both
     * this and targetUri to null.
     */
    private var document: InternalPdfDocument? = null
    private var targetUri: Uri? = null

    /**
     * As a BehaviorSubject it replays its latest value. A waiter that subscribes after onStart is
     * released at once, while one that subscribes while the fragment is stopped waits for the next
     * onStart.
     */
    private val uiVisibleSubject = BehaviorSubject.create<Boolean>()
    private val progressDialog = RedactionProgressDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance survives configuration changes without onCreate running again, so
        // each job starts only once.
        retainInstance = true

        // We require a document be set here!
        val document = document
        if (document == null) {
            removeFromManager(true)
            return
        }

        // Now we can process the actual redaction.
        val targetUri = targetUri
        if (targetUri != null) {
            // Process the redaction into the given target URI.
            val context = requireContext().applicationContext
            // On success, processWhenReady waits for the UI before removing the fragment. Any
            // exception goes to RedactionErrorConsumer, including the IOException raised for a
            // null stream.
            Completable.fromAction {
                // The document is written to a file in the cache and copied into the target.
                val file = File.createTempFile("redacted", ".pdf", context.cacheDir)
                try {
                    document.save(file.path)
                    // openOutputStream can return null, and that case is turned into an
                    // IOException here.
                    val output = context.contentResolver.openOutputStream(targetUri) ?: throw IOException("Can't write to $targetUri")
                    // Both streams are closed by use, and the finally block deletes the temporary
                    // file whether or not the copy succeeds.
                    output.use { out -> file.inputStream().use { it.copyTo(out) } }
                } finally {
                    file.delete()
                }
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ processWhenReady(this, document, targetUri) }, RedactionErrorConsumer<Any?>(this))
        } else {
            // Otherwise, process the document itself with redactions enabled.
            val documentSecuritySettings = document.getDefaultDocumentSecuritySettings(false)
            // Redactions are allowed in the settings before they are applied. The result then
            // passes through DocumentSourcesLoader and DocumentMapper, and DocumentConsumer
            // receives the final document.
            documentSecuritySettings.setAllowRedactions(true)
            document.applySecuritySettings(documentSecuritySettings).flatMap(DocumentSourcesLoader<Any?, Any?>(this, document) as Function<Boolean, Single<PdfDocument>>)
                .flatMap(DocumentMapper.INSTANCE as Function<PdfDocument, Single<PdfDocument>>)
                .subscribeOn(Schedulers.io())
                .subscribe(DocumentConsumer<Any?>(this), RedactionErrorConsumer<Any?>(this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog appears when the view is created and stays until removeFromManager dismisses
        // it.
        progressDialog.show(requireContext(), R.string.pspdf__redaction_redacting)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Try to fetch the PDF UI immediately.
        val parentFragment = context as FragmentActivity
        if (parentFragment is PdfUiHost) {
            pdfUi = parentFragment as PdfUiHost
            uiVisibleSubject.onNext(true)
        }

        if (pdfUi == null) {
            val fragmentManager = parentFragment.supportFragmentManager
            // first throws NoSuchElementException if the activity holds no PdfUiFragment.
            val fragment = fragmentManager.fragments.first { it is PdfUiFragment }
            pdfUi = fragment as PdfUiHost
            uiVisibleSubject.onNext(true)
        }

        // If we have no document when starting, we detach this fragment immediately.
        if (document == null) {
            removeFromManager(true)
            return
        }
    }

    override fun onStop() {
        super.onStop()
        // False holds pending waiters back until the next onStart.
        uiVisibleSubject.onNext(false)
        pdfUi = null
    }

    /**
     * If the fragment is still attached, it is removed through its manager. The dialog is
     * dismissed only when willApplyNewDocument is true, so detachFragment with false keeps it
     * showing.
     */
    private fun removeFromManager(willApplyNewDocument: Boolean = true) {
        document = null
        targetUri = null
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            val transaction = fragmentManager.beginTransaction()
            if (transaction != null) {
                transaction.remove(this)
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state.
                transaction.commitAllowingStateLoss()
            }
        }
        if (willApplyNewDocument) {
            progressDialog.dismiss()
        }
    }

    companion object {

        /**
         * Document and target must be set before the add transaction, because onCreate reads them
         * and removes the fragment when the document is missing.
         */
        private fun startRedactionProcessor(activity: AppCompatActivity, document: InternalPdfDocument, targetUri: Uri?) {
            // Prevent starting the task again when restarting.
            if (activity.supportFragmentManager.findFragmentByTag("RedactionProcessorFragment") != null) {
                return
            }

            val taskFragment = RedactionProcessorFragment()
            setDocument(taskFragment, document)
            setTargetUri(taskFragment, targetUri)
            activity.supportFragmentManager
                .beginTransaction()
                .add(taskFragment, "RedactionProcessorFragment")
                .commitAllowingStateLoss()
        }

        fun start(activity: AppCompatActivity, document: InternalPdfDocument) {
            // A null target selects the in-place pipeline in onCreate.
            startRedactionProcessor(activity, document, null)
        }

        fun startWithTarget(activity: AppCompatActivity, document: InternalPdfDocument, targetUri: Uri) {
            startRedactionProcessor(activity, document, targetUri)
        }

        @JvmStatic
        fun getPdfUi(fragment: RedactionProcessorFragment): PdfUiHost? {
            return fragment.pdfUi
        }

        @JvmStatic
        fun getProgressDialog(fragment: RedactionProcessorFragment): RedactionProgressDialog {
            return fragment.progressDialog
        }

        @JvmStatic
        fun awaitUiVisible(fragment: RedactionProcessorFragment) {
            // Waits for the first true visibility value, then on the main thread passes it to
            // RedactionApplyCallback. Errors go to RedactionErrorLogger, and the fragment is
            // removed here only if the Maybe completes empty.
            fragment.uiVisibleSubject.filter { it }.firstElement()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RedactionApplyCallback<Any?>(fragment), RedactionErrorLogger.INSTANCE, { fragment.removeFromManager(true) })
        }

        @JvmStatic
        fun detachFragment(fragment: RedactionProcessorFragment, clearDocument: Boolean) {
            fragment.removeFromManager(clearDocument)
        }

        @JvmStatic
        fun setDocument(fragment: RedactionProcessorFragment, document: InternalPdfDocument?) {
            fragment.document = document
        }

        @JvmStatic
        fun setTargetUri(fragment: RedactionProcessorFragment, targetUri: Uri?) {
            fragment.targetUri = targetUri
        }

        @JvmStatic
        fun processWhenReady(
            fragment: RedactionProcessorFragment,
            resolvedDocument: PdfDocument,
            targetUri: Uri
        ) {
            // Once the UI is visible, the fragment is removed on the main thread, whether the
            // Maybe succeeds or completes empty.
            fragment.uiVisibleSubject.filter { it }.firstElement()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    // The redacted copy is written to the target: the work is done.
                    { fragment.removeFromManager(true) },
                    RedactionErrorConsumer<Any?>(fragment),
                    { fragment.removeFromManager(true) }
                )
        }

        @JvmStatic
        fun processDocumentWhenReady(fragment: RedactionProcessorFragment, resultDocument: InternalPdfDocument) {
            // Uses the same wait, but an error is logged with the document and the fragment is
            // still removed, so the dialog is dismissed on every outcome.
            fragment.uiVisibleSubject.filter { it }.firstElement()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    // The document was saved redacted and opened again from its sources.
                    { fragment.removeFromManager(true) },
                    { error ->
                        PdfLog.e("PSPDFKit.Redaction", error, "Redacted document $resultDocument couldn't be shown.")
                        fragment.removeFromManager(true)
                    },
                    { fragment.removeFromManager(true) }
                )
        }
    }
}
