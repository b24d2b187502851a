package com.pspdfkit.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.sharing.SharingOptions;
import com.pspdfkit.framework.OptionsPanel;
import com.pspdfkit.framework.utilities.Preconditions;

/**
 * Use one of the static <code>show</code> methods to display the dialog that asks for details of a document sharing action.
 * Depending on the passed configuration the appropriate view to confirm the
 * sharing action is shown.
 */
public class DocumentSharingDialog extends BaseDocumentSharingDialog {
    /**
     * A callback interface for receiving information from the dialog about a user's choice of sharing action.
     */
    public interface DocumentSharingCallback {
        /**
         * Called when the sharing action is confirmed.
         *
         * @param sharingOptions An object with all specified options for document sharing or saving action.
         */
        void onAccept(@NonNull SharingOptions sharingOptions);

        /**
         * Called when the dialog is dismissed.
         */
        void onDismiss();
    }

    @Nullable
    private OptionsPanel sharingView;

    /**
     * Only reports and dismisses when a callback exists; without one the confirmation leaves the
     * dialog open. The options come from the field, not the parameter.
     */
    private void onSharingConfirmed(OptionsPanel sharingView) {
        if (listener != null) {
            listener.onAccept(this.sharingView.getSharingOptions());
            dismiss();
        }
    }

    private static BaseDocumentSharingDialog findOrCreateDialog(@NonNull FragmentManager fragmentManager) {
        return findOrCreateDialogWith(fragmentManager, null);
    }

    /**
     * An already added dialog under the shared tag takes priority, so a supplied fragment is
     * ignored when one exists. New instances get an empty arguments Bundle.
     */
    private static BaseDocumentSharingDialog findOrCreateDialogWith(@NonNull FragmentManager fragmentManager, @Nullable BaseDocumentSharingDialog fragment) {
        BaseDocumentSharingDialog documentSharingDialog = (BaseDocumentSharingDialog) fragmentManager.findFragmentByTag("com.pspdfkit.ui.dialog.DocumentSharingDialog.FRAGMENT_TAG");

        // If the dialog is not already showing create a new instance.
        if (documentSharingDialog == null) {
            if (fragment != null) {
                documentSharingDialog = fragment;
            } else {
                documentSharingDialog = new DocumentSharingDialog();
            }
            Bundle args = new Bundle();
            documentSharingDialog.setArguments(args);
        }
        return documentSharingDialog;
    }

    /**
     * Hides the {@link DocumentSharingDialog} if opened.
     *
     * @param fragmentManager A {@link FragmentManager} to perform the hide action into.
     */
    public static void dismiss(@NonNull final FragmentManager fragmentManager) {
        // Checks first so that dismissing when nothing is shown does not create a throwaway
        // dialog.
        if (isShowing(fragmentManager)) {
            findOrCreateDialog(fragmentManager).dismiss();
        }
    }

    /**
     * Returns <code>true</code> if the {@link DocumentSharingDialog} is shown, <code>false</code> otherwise.
     *
     * @param fragmentManager A {@link FragmentManager} in which to look up the dialog.
     * @return True if the fragment is added, false otherwise.
     */
    public static boolean isShowing(@NonNull final FragmentManager fragmentManager) {
        BaseDocumentSharingDialog dialogFragment = (BaseDocumentSharingDialog) fragmentManager.findFragmentByTag("com.pspdfkit.ui.dialog.DocumentSharingDialog.FRAGMENT_TAG");
        return dialogFragment != null && dialogFragment.isAdded();
    }

    /**
     * Allows registering a callback for the {@link DocumentSharingDialog}. However the callback
     * registered with this method is replaced if you request showing the dialog
     * with the {@link #show(FragmentManager, DocumentSharingDialogConfig, DocumentSharingCallback)} method.
     *
     * @param fragmentManager The fragment manager this dialog fragment will be added to.
     * @param listener Your {@link DocumentSharingCallback} callback instance.
     */
    public static void setCallback(@NonNull final FragmentManager fragmentManager, @Nullable final DocumentSharingCallback listener) {

        // Only updates an existing fragment; with no dialog under the tag the callback is dropped.
        BaseDocumentSharingDialog documentSharingDialog = (BaseDocumentSharingDialog) fragmentManager.findFragmentByTag("com.pspdfkit.ui.dialog.DocumentSharingDialog.FRAGMENT_TAG");
        // We don't want to recreate a sharing dialog if it is not showing.
        if (documentSharingDialog != null) {
            documentSharingDialog.listener = listener;
        }
    }

    /**
     * Shows a {@link DocumentSharingDialog} with the provided configuration and callback.
     *
     * @param manager A {@link FragmentManager} to perform the show action into.
     * @param configuration A {@link DocumentSharingDialogConfig} configuration that configures the document sharing dialog.
     * @param callback Your listener that is called when a user confirms or dismisses the dialog.
     */
    public static void show(@NonNull final FragmentManager manager, @NonNull final DocumentSharingDialogConfig configuration,
                            @Nullable DocumentSharingCallback callback) {
        showDialog(null, manager, configuration, callback);
    }

    /**
     * Callback and configuration are replaced even on an already showing dialog, but show is
     * called only when not yet added, so a repeated call does not add a second fragment.
     */
    public static void showDialog(BaseDocumentSharingDialog documentSharingDialog, @NonNull final FragmentManager manager,
                             @NonNull final DocumentSharingDialogConfig documentSharingDialogConfiguration, @Nullable DocumentSharingCallback callback) {
        Preconditions.checkNotNull(manager, "manager");
        Preconditions.checkNotNull(documentSharingDialogConfiguration, "configuration");

        BaseDocumentSharingDialog existingDialog = findOrCreateDialogWith(manager, documentSharingDialog);

        // The configuration set here is read by onCreateDialog, so it must be assigned before
        // show.
        existingDialog.listener = callback;
        existingDialog.configuration = documentSharingDialogConfiguration;
        if (!existingDialog.isAdded()) {
            existingDialog.show(manager, "com.pspdfkit.ui.dialog.DocumentSharingDialog.FRAGMENT_TAG");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // We create the sharing view and set the listener that confirms the sharing action.
        DocumentSharingDialog self = this;
        // Relies on configuration having been set by showDialog or restored in onCreate.
        sharingView = new OptionsPanel(getContext(), configuration, null);
        this.sharingView.setOnConfirmDocumentSharingListener(self::onSharingConfirmed);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        builder.setView(sharingView);

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // attachToDialog runs in onStart, after the AlertDialog was created and shown, and only
        // when the dialog is an AlertDialog.
        if (getDialog() instanceof AlertDialog) {
            sharingView.attachToDialog((AlertDialog) getDialog());
        }
    }
}
