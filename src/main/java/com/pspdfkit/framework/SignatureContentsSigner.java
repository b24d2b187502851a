/*
 * Adapts a SignatureContents to NativeSignatureContents. signData passes the bytes unchanged to
 * the wrapped signer and returns its signature. A null result is rejected by
 * Preconditions.requireNonNull with a message naming the cause.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.jni.NativeSignatureContents;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.signatures.contents.SignatureContents;

public class SignatureContentsSigner extends NativeSignatureContents {
    private final SignatureContents signer;

    public SignatureContentsSigner(SignatureContents signer) {
        this.signer = signer;
    }

    @Override
    public byte[] signData(byte[] dataToSign) {
        byte[] signature = this.signer.signData(dataToSign);
        Preconditions.requireNonNull(signature, "SignatureContents returned null array when signing.");
        return signature;
    }
}
