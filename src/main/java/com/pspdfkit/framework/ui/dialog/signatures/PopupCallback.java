/*
 * Lets the signer list report a pick upward without knowing which host receives it.
 */
package com.pspdfkit.framework.ui.dialog.signatures;

import androidx.annotation.Nullable;

/**
 * The host of the signer popup: it takes the signer picked in the list, or null when the
 * selection is cleared.
 */
interface PopupCallback {
    void setSignerIdentifier(@Nullable String signerIdentifier);
}
