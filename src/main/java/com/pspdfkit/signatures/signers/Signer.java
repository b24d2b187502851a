/*
 * Wraps each signing in a licence check. sign() returns a deferred Completable; when it is
 * subscribed, it first asks the feature licence checker for digital signatures. It then either
 * fails with InvalidPSPDFKitLicenseException or hands the request to the subclass's
 * performSigning. Subclasses supply only the signing itself and a display name, which is fixed at
 * construction.
 */
package com.pspdfkit.signatures.signers;

import androidx.annotation.NonNull;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.framework.ServiceLocator;

import io.reactivex.Completable;

/**
 * Signs documents digitally. Digital signatures are a licensed feature: without it in the licence,
 * signing fails with {@link InvalidPSPDFKitLicenseException}.
 */
public abstract class Signer {
    @NonNull private final String displayName;

    protected Signer(@NonNull String displayName) {
        this.displayName = displayName;
    }

    @NonNull
    public String getDisplayName() {
        return displayName;
    }

    /** Signs the request's signature field and writes the signed document to the request's output stream. */
    @NonNull
    public Completable sign(@NonNull final SigningRequest request) {
        // Deferring moves the licence check to subscription time. A Completable obtained earlier
        // still checks the licence when it runs, and every resubscription checks again.
        return Completable.defer(() -> {
            if (!ServiceLocator.getFeatureLicenseChecker().hasDigitalSignatures()) {
                return Completable.error(new InvalidPSPDFKitLicenseException("Signing documents requires the digital signatures feature in your license!"));
            }
            return performSigning(request);
        });
    }

    /** Does the signing; only called when the licence allows it. */
    @NonNull
    protected abstract Completable performSigning(@NonNull SigningRequest request);
}
