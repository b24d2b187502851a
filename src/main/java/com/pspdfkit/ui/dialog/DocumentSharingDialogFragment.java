/*
 * A dialog fragment that stores its sharing configuration in the saved state and reports dismissal
 * to its listener. Code in the same package sets the package-private listener and configuration
 * fields directly. After recreation only the configuration is restored, so the listener stays null
 * until it is set again.
 */
package com.pspdfkit.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * A dialog fragment that keeps its {@link DocumentSharingDialogConfig} across state restores and
 * notifies its listener when it is dismissed. Instances can be supplied by a {@link DocumentSharingDialogFactory}.
 */
public class DocumentSharingDialogFragment extends AppCompatDialogFragment {

    @Nullable
    DocumentSharingDialog.DocumentSharingCallback listener;

    @Nullable
    DocumentSharingDialogConfig configuration;

    private void restoreConfiguration(Bundle savedInstanceState) {
        DocumentSharingDialogConfig savedConfig = savedInstanceState.getParcelable("BUNDLE_DIALOG_CONFIGURATION");
        // A restored bundle without a stored configuration gets a default one built from the
        // current context. The key must match the one written in onSaveInstanceState.
        configuration = savedConfig != null ? savedConfig : new DocumentSharingDialogConfig.Builder(getContext()).build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoreConfiguration(savedInstanceState);
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("BUNDLE_DIALOG_CONFIGURATION", configuration);
    }
}
