/*
 * Carries the inputs of one signing to a Signer. A request can only be made through the nested
 * Builder: it takes the signature field and output stream up front, and the biometric data,
 * appearance and metadata through chained optional setters. build() copies the builder's five
 * values into the request's final fields, so changing the builder afterwards does not alter
 * requests already built.
 */
package com.pspdfkit.signatures.signers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.forms.FormField;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureMetadata;

import java.io.OutputStream;

/**
 * What a signer is asked to do: sign the given signature field and write the signed document to the
 * output stream, with optional biometric data, appearance and metadata.
 */
public final class SigningRequest {
    @NonNull private final FormField signatureFormField;
    @NonNull private final OutputStream outputStream;
    @Nullable private final BiometricSignatureData biometricSignatureData;
    @Nullable private final SignatureAppearance signatureAppearance;
    @Nullable private final SignatureMetadata signatureMetadata;

    /**
     * Package-private, so code outside the package must go through Builder.build(). The required
     * values are taken from the builder with no null check here.
     */
    SigningRequest(Builder builder) {
        this.signatureFormField = builder.signatureFormField;
        this.outputStream = builder.outputStream;
        this.biometricSignatureData = builder.biometricSignatureData;
        this.signatureAppearance = builder.signatureAppearance;
        this.signatureMetadata = builder.signatureMetadata;
    }

    @NonNull
    public FormField getSignatureFormField() {
        return signatureFormField;
    }

    @NonNull
    public OutputStream getOutputStream() {
        return outputStream;
    }

    @Nullable
    public BiometricSignatureData getBiometricSignatureData() {
        return biometricSignatureData;
    }

    @Nullable
    public SignatureAppearance getSignatureAppearance() {
        return signatureAppearance;
    }

    @Nullable
    public SignatureMetadata getSignatureMetadata() {
        return signatureMetadata;
    }

    public static final class Builder {
        @NonNull private final FormField signatureFormField;
        @NonNull private final OutputStream outputStream;
        @Nullable private BiometricSignatureData biometricSignatureData;
        @Nullable private SignatureAppearance signatureAppearance;
        @Nullable private SignatureMetadata signatureMetadata;

        /**
         * The two required values are fixed here and cannot be replaced later; only the three
         * optional values have setters.
         */
        public Builder(@NonNull FormField signatureFormField, @NonNull OutputStream outputStream) {
            this.signatureFormField = signatureFormField;
            this.outputStream = outputStream;
        }

        /**
         * Each setter returns the same builder for chaining. Calling a setter twice keeps the last
         * value, and passing null makes that part absent again.
         */
        public Builder setBiometricSignatureData(@Nullable BiometricSignatureData biometricSignatureData) {
            this.biometricSignatureData = biometricSignatureData;
            return this;
        }

        public Builder setSignatureAppearance(@Nullable SignatureAppearance signatureAppearance) {
            this.signatureAppearance = signatureAppearance;
            return this;
        }

        public Builder setSignatureMetadata(@Nullable SignatureMetadata signatureMetadata) {
            this.signatureMetadata = signatureMetadata;
            return this;
        }

        @NonNull
        public SigningRequest build() {
            return new SigningRequest(this);
        }
    }
}
