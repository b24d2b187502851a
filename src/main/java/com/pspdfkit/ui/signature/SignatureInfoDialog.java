/*
 * show packs the signature info into the fragment arguments and adds the dialog under a fixed tag;
 * onCreateDialog reads it back and joins its non-empty fields into the message through appendLine.
 * Keeping the info in the arguments means the framework hands it back when the dialog is
 * recreated.
 */
package com.pspdfkit.ui.signature;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.R;
import com.pspdfkit.signatures.DigitalSignatureInfo;

/**
 * Shows the details of a digital signature of the document: who signed it, when, where and why.
 */
public class SignatureInfoDialog extends DialogFragment {

    private static final String FRAGMENT_TAG = "com.pspdfkit.ui.signature.SignatureInfoDialog.FRAGMENT_TAG";
    private static final String ARG_SIGNATURE_INFO = "PSPDFKit.SignatureInfo";

    /** Shows the details of the given signature; nothing is shown for a null one. */
    public static void show(@NonNull FragmentManager fragmentManager, @Nullable DigitalSignatureInfo signatureInfo) {
        // Returns early when a dialog with this tag is already attached, so repeated calls show
        // only one.
        if (signatureInfo == null || fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
            return;
        }
        final Bundle args = new Bundle();
        args.putParcelable(ARG_SIGNATURE_INFO, signatureInfo);
        final SignatureInfoDialog dialog = new SignatureInfoDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, FRAGMENT_TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final DigitalSignatureInfo info = requireArguments().getParcelable(ARG_SIGNATURE_INFO);
        final StringBuilder message = new StringBuilder();
        if (info != null) {
            appendLine(message, R.string.pspdf__signature_info_signer, info.getSignerName());
            appendLine(message, R.string.pspdf__signature_info_date,
                    info.getSigningDate() != null ? DateFormat.getDateFormat(requireContext()).format(info.getSigningDate()) : null);
            appendLine(message, R.string.pspdf__signature_info_reason, info.getReason());
            appendLine(message, R.string.pspdf__signature_info_location, info.getLocation());
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.pspdf__signature_info_title)
                .setMessage(message.toString())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    private void appendLine(@NonNull StringBuilder message, int labelRes, @Nullable String value) {
        // Skips null and empty values. Lines are joined by one newline with none at the start, so
        // a signature with only a signer and a location gives two lines, signer first.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (message.length() > 0) {
            message.append('\n');
        }
        message.append(getString(labelRes)).append(": ").append(value);
    }
}
