package com.pspdfkit.listeners;

import android.net.Uri;

/**
 * Callbacks for the three outcomes of signing: success, error, or cancellation.
 */
public interface DocumentSigningListener {

    /**
     * Called when the document was signed successfully.
     *
     * @param signedDocumentUri the file Uri of the signed file.
     */
    void onDocumentSigned(Uri signedDocumentUri);

    /**
     * Called if an error occurs during document signing.
     *
     * @param throwable An exception thrown during signing.
     */
    void onDocumentSigningError(Throwable throwable);

    /**
     * Called when signing was cancelled.
     */
    void onSigningCancelled();

}
