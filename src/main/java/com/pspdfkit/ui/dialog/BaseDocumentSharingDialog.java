package com.pspdfkit.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * An abstract base for document sharing dialogs. It keeps its {@link DocumentSharingDialogConfig} across
 * state restores and notifies its callback when it is dismissed. Instances can be supplied by a
 * {@link DocumentSharingDialogProvider}.
 */
public abstract class BaseDocumentSharingDialog extends AppCompatDialogFragment {

    @Nullable
    DocumentSharingDialog.DocumentSharingCallback listener;

    @Nullable
    DocumentSharingDialogConfig configuration;

    /**
     * Falls back to a default built configuration when none was saved, so subclasses get a
     * non-null configuration after a restore.
     */
    private void restoreConfiguration(Bundle savedInstanceState) {
        DocumentSharingDialogConfig savedConfig = savedInstanceState.getParcelable("BUNDLE_DIALOG_CONFIGURATION");
        configuration = savedConfig != null ? savedConfig : new DocumentSharingDialogConfig.Builder(getContext()).build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without saved state the configuration is whatever the caller assigned before showing.
        if (savedInstanceState != null) {
            restoreConfiguration(savedInstanceState);
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is not persisted, so after recreation it stays null until setCallback or a
        // show method assigns it.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Key must match the one read in restoreConfiguration.
        outState.putParcelable("BUNDLE_DIALOG_CONFIGURATION", configuration);
    }
}
