/*
 * Builds and launches an email share for a prepared PDF. The constructor attaches the controller
 * to the given context, and onDocumentPrepared later reads that context back through getContext().
 * It fills a ShareCompat intent from the mail parameters and starts a chooser. If there is no
 * context, nothing happens; if no chooser intent results, the controller's no-application
 * notification is sent instead.
 */
package com.pspdfkit.framework

import android.content.Context
import android.net.Uri
import androidx.core.app.ShareCompat
import com.pspdfkit.document.sharing.DocumentSharingController
import com.pspdfkit.document.sharing.DocumentSharingIntentHelper
import com.pspdfkit.framework.utilities.ViewUtils

/** Share for emailing document. */
internal abstract class EmailShare(context: Context, private val mailParams: JsMailParams) : DocumentSharingController() {
    init {
        onAttach(context)
    }

    fun onDocumentPrepared(documentUri: Uri) {
        getContext()?.let { context ->
            val builder = ShareCompat.IntentBuilder.from(ViewUtils.getActivity(context))

            builder.setType("application/pdf")
            builder.setStream(documentUri)
            // Recipient fields are semicolon-separated, so "a@x;b@y" becomes two addresses; a null
            // field gives an empty array.
            builder.setEmailTo(mailParams.to?.split(";")?.toTypedArray() ?: arrayOf<String>())
            builder.setEmailBcc(mailParams.bcc?.split(";")?.toTypedArray() ?: arrayOf<String>())
            builder.setEmailCc(mailParams.cc?.split(";")?.toTypedArray() ?: arrayOf<String>())
            builder.setSubject(mailParams.subject ?: "")
            builder.setText(mailParams.message ?: "")

            val shareIntent = DocumentSharingIntentHelper.createChooserIntent(
                DocumentSharingIntentHelper.prepareShareIntent(context, builder.intent),
                /* chooserTitle= */null)
            // A null chooser intent is reported through the controller rather than started.
            if (shareIntent == null) {
                notifyNoApplicationFoundForSharing()
            } else {
                context.startActivity(shareIntent)
            }
        }
    }
}
