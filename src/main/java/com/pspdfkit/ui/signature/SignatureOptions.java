package com.pspdfkit.ui.signature;

import android.os.Parcelable;

import com.pspdfkit.settings.picker.SignaturePickerOrientation;
import com.pspdfkit.settings.signatures.SignatureCertificateSelectionMode;
import com.pspdfkit.settings.signatures.SignatureSavingStrategy;

/**
 * Options for signature display and saving. Its value class (what AutoValue would generate) stands in
 * the tree as {@link AutoValueSignatureOptions}, with parceling in {@link ParcelableSignatureOptions}.
 */
public abstract class SignatureOptions implements Parcelable {

    /** Builder for signature options. */
    public static final class Builder {
        /**
         * Defaults apply to any option not set before build.
         */
        private SignaturePickerOrientation pickerOrientation = SignaturePickerOrientation.AUTOMATIC;
        private SignatureCertificateSelectionMode certificateSelectionMode = SignatureCertificateSelectionMode.IF_AVAILABLE;
        private SignatureSavingStrategy savingStrategy = SignatureSavingStrategy.SAVE_IF_SELECTED;

        /** Sets preferred orientation of signature picker. */
        public Builder setPickerOrientation(SignaturePickerOrientation pickerOrientation) {
            // Null is accepted here but build then throws NullPointerException.
            this.pickerOrientation = pickerOrientation;
            return this;
        }

        /** Sets certificate selection mode for digital signatures. */
        public Builder setCertificateSelectionMode(SignatureCertificateSelectionMode certificateSelectionMode) {
            this.certificateSelectionMode = certificateSelectionMode;
            return this;
        }

        /** Sets the signature saving strategy. */
        public Builder setSavingStrategy(SignatureSavingStrategy savingStrategy) {
            this.savingStrategy = savingStrategy;
            return this;
        }

        public SignatureOptions build() {
            // Always builds the parcelable subclass, so every SignatureOptions from this builder
            // can be parceled.
            return new ParcelableSignatureOptions(pickerOrientation, certificateSelectionMode, savingStrategy);
        }
    }

    /** The preferred orientation of the signature picker. */
    public abstract SignaturePickerOrientation getPickerOrientation();

    /** The given {@link SignatureCertificateSelectionMode} to select the certificate to sign with. */
    public abstract SignatureCertificateSelectionMode getCertificateSelectionMode();

    /** The given {@link SignatureSavingStrategy} for signature saving. */
    public abstract SignatureSavingStrategy getSavingStrategy();
}
