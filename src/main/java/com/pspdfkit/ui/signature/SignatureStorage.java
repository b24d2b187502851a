/*
 * Keeps the saved signatures in an in-memory list without duplicates, and both methods hold the
 * instance lock.
 */
package com.pspdfkit.ui.signature;

import androidx.annotation.NonNull;

import com.pspdfkit.signatures.Signature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The signatures the user chose to keep, offered again by the {@link SignaturePickerFragment}. They
 * are kept in memory while the app runs.
 */
public class SignatureStorage {

    @NonNull private final List<Signature> signatures = new ArrayList<>();

    @NonNull
    public synchronized List<Signature> getSignatures() {
        // Returns a read-only copy, so callers never see later adds and cannot change the list.
        return Collections.unmodifiableList(new ArrayList<>(signatures));
    }

    public synchronized void addSignature(@NonNull Signature signature) {
        // A signature that equals one already stored is skipped.
        if (!signatures.contains(signature)) {
            signatures.add(signature);
        }
    }
}
