/*
 * Shows a single indeterminate, non-cancelable progress dialog while redactions are applied, and
 * swaps it for an error dialog with an OK button when applying them fails. The one
 * `progressDialog` reference is shared by all three methods. Both `show` and `showErrorDialog`
 * call `dismiss()` first, so at most one progress dialog is ever held.
 */
package com.pspdfkit.ui.dialog.progress;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The progress dialog shown while redactions are applied, and the error dialog shown when applying them fails.
 */
public class RedactionProgressDialog {

    /**
     * The dialog currently shown; null before the first `show` and after every `dismiss`.
     */
    private ProgressDialog progressDialog;

    public RedactionProgressDialog() {
    }

    /** Shows an indeterminate, non-cancelable progress dialog with the given message. */
    public void show(Context context, @StringRes int messageRes) {
        // Closes a dialog from an earlier `show` first, so replacing the reference never leaves an
        // old dialog on screen with nothing to dismiss it.
        dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(messageRes));
        progressDialog.show();
    }

    /** Hides the progress dialog if it is showing. */
    public void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference makes a second `dismiss()` a no-op.
            progressDialog = null;
        }
    }

    /** Replaces the progress dialog with an error dialog showing the given message. */
    public void showErrorDialog(AppCompatActivity activity, @StringRes int messageRes) {
        // The alert is not kept in a field, so `dismiss()` never closes it; its OK button with a
        // null listener only closes the alert.
        dismiss();
        new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
