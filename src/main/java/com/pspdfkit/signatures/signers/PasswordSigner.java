/*
 * Abstract Signer that keeps two mutable fields: an optional listener and a password. Subclasses
 * read the password through the protected getter, which returns null until setPassword has been
 * called. The Listener interface declares no methods.
 */
package com.pspdfkit.signatures.signers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A signer whose key is protected by a password; the password is asked from the user through the
 * listener before signing.
 */
public abstract class PasswordSigner extends Signer {
    @Nullable private Listener listener;
    @Nullable private String password;

    protected PasswordSigner(@NonNull String displayName) {
        super(displayName);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Nullable
    public Listener getListener() {
        return listener;
    }

    /**
     * Stored as a plain String; passing null clears it.
     */
    public void setPassword(@Nullable String password) {
        this.password = password;
    }

    @Nullable
    protected String getPassword() {
        return password;
    }

    /** Told by the signer when it needs the password. */
    public interface Listener {
    }
}
