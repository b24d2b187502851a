/*
 * Stores the three signature settings as final, non-null fields and gives SignatureOptions value
 * semantics. Equality compares against any SignatureOptions through its getters, hashCode mixes
 * the three field hashes, and toString lists them by name.
 */
package com.pspdfkit.ui.signature;

import com.pspdfkit.settings.picker.SignaturePickerOrientation;
import com.pspdfkit.settings.signatures.SignatureCertificateSelectionMode;
import com.pspdfkit.settings.signatures.SignatureSavingStrategy;

 abstract class AutoValueSignatureOptions extends SignatureOptions {

  private final SignaturePickerOrientation signaturePickerOrientation;

  private final SignatureCertificateSelectionMode signatureCertificateSelectionMode;

  private final SignatureSavingStrategy signatureSavingStrategy;

  AutoValueSignatureOptions(
      SignaturePickerOrientation signaturePickerOrientation,
      SignatureCertificateSelectionMode signatureCertificateSelectionMode,
      SignatureSavingStrategy signatureSavingStrategy) {
    // Arguments are checked in order, and the first null throws with its parameter name, so no
    // instance ever holds a null field, which equals and hashCode rely on.
    if (signaturePickerOrientation == null) {
      throw new NullPointerException("Null signaturePickerOrientation");
    }
    this.signaturePickerOrientation = signaturePickerOrientation;
    if (signatureCertificateSelectionMode == null) {
      throw new NullPointerException("Null signatureCertificateSelectionMode");
    }
    this.signatureCertificateSelectionMode = signatureCertificateSelectionMode;
    if (signatureSavingStrategy == null) {
      throw new NullPointerException("Null signatureSavingStrategy");
    }
    this.signatureSavingStrategy = signatureSavingStrategy;
  }

  @Override
  public SignatureCertificateSelectionMode getCertificateSelectionMode() {
    return signatureCertificateSelectionMode;
  }

  @Override
  public SignaturePickerOrientation getPickerOrientation() {
    return signaturePickerOrientation;
  }

  @Override
  public SignatureSavingStrategy getSavingStrategy() {
    return signatureSavingStrategy;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SignatureOptions subclass can be equal, since comparison goes through the public getters
    // rather than fields.
    if (o instanceof SignatureOptions) {
      SignatureOptions that = (SignatureOptions) o;
      return (this.signaturePickerOrientation.equals(that.getPickerOrientation()))
           && (this.signatureCertificateSelectionMode.equals(that.getCertificateSelectionMode()))
           && (this.signatureSavingStrategy.equals(that.getSavingStrategy()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 then XORs in
    // that field's hash, so swapping field order changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= signaturePickerOrientation.hashCode();
    h$ *= 1000003;
    h$ ^= signatureCertificateSelectionMode.hashCode();
    h$ *= 1000003;
    h$ ^= signatureSavingStrategy.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // The enum values appear in the same order as the constructor parameters.
    return "SignatureOptions{"
        + "signaturePickerOrientation=" + signaturePickerOrientation + ", "
        + "signatureCertificateSelectionMode=" + signatureCertificateSelectionMode + ", "
        + "signatureSavingStrategy=" + signatureSavingStrategy
        + "}";
  }
}
