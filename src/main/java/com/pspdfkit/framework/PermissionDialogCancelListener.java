/*
 * Links a permission dialog's cancel event, such as the back key or a touch outside the dialog, to
 * its fragment, so that a cancelled dialog reports a denied result through
 * PermissionFragment.forwardResult.
 */
package com.pspdfkit.framework;

import android.content.DialogInterface;

/**
 * Ends the permission request as not granted when its dialog is cancelled.
 */
final class PermissionDialogCancelListener implements DialogInterface.OnCancelListener {

    private final PermissionFragment fragment;

    PermissionDialogCancelListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PermissionFragment.forwardResult(fragment, false);
    }
}
