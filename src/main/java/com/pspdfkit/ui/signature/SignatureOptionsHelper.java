/*
 * Offers a static configure hook taking a signature-picked listener, a signature and an
 * initial-save flag.
 */
package com.pspdfkit.ui.signature;

import com.pspdfkit.signatures.Signature;

public final class SignatureOptionsHelper {
    public static void configure(SignaturePickerFragment.OnSignaturePickedListener listener, Signature signature, boolean isInitialSave) {}
}
