package com.pspdfkit.signatures.contents;

import androidx.annotation.NonNull;

/**
 * Produces the signature of the bytes of a document being signed.
 */
public interface SignatureContents {
    /** Signs the data and returns the signature bytes. */
    @NonNull
    byte[] signData(@NonNull byte[] dataToSign);
}
