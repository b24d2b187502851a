/*
 * Static helpers that reuse the document sharing dialog for printing. show builds a sharing config
 * whose title and button text are the localized print string, together with the page data and
 * document name. It wraps the caller's listener in PrintCallback, which turns the accepted
 * SharingOptions into PrintOptions. isShown, restore and dismiss forward to DocumentSharingDialog
 * through the fragment manager. restore re-attaches a listener to a dialog that is already
 * showing, for example after its activity was recreated.
 */
package com.pspdfkit.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.R;
import com.pspdfkit.document.printing.PrintOptions;
import com.pspdfkit.document.sharing.SharingOptions;
import com.pspdfkit.framework.utilities.LocalizationUtils;

/**
 * The print options dialog: the document sharing dialog set up for printing (title and button
 * "Print", the current page and page count, the document's name). The page range the user picks
 * goes to the listener as {@link PrintOptions}, with annotations printed.
 */
public final class PrintOptionsDialog {

    /** Told of the chosen print options, or of the dismissal. */
    public interface PrintOptionsListener {
        void onAccept(@NonNull PrintOptions printOptions);

        void onDismiss();
    }

    /**
     * The private constructor keeps the class static-only.
     */
    private PrintOptionsDialog() {
    }

    /**
     * Shows the dialog.
     *
     * @param customDialog The dialog a host provides for the print options; the default document
     *                     sharing dialog is shown.
     */
    public static void show(@Nullable DocumentSharingDialogFragment customDialog, @NonNull Context context, @NonNull FragmentManager fragmentManager,
                            int currentPage, int documentPages, @NonNull String documentName, @NonNull PrintOptionsListener listener) {
        final String print = LocalizationUtils.getString(context, R.string.pspdf__print);
        final DocumentSharingDialogConfig configuration = new DocumentSharingDialogConfig.Builder(context)
                .setDialogTitle(print)
                .setPositiveButtonText(print)
                .setCurrentPage(currentPage)
                .setDocumentPages(documentPages)
                .setInitialDocumentName(documentName)
                .build();
        // The listener is never handed to the dialog directly; it is always wrapped in
        // PrintCallback.
        DocumentSharingDialog.showDialog(null, fragmentManager, configuration, new PrintCallback(listener));
    }

    /** Whether the dialog is shown. */
    public static boolean isShown(@NonNull FragmentManager fragmentManager) {
        return DocumentSharingDialog.isShowing(fragmentManager);
    }

    /** Hands a dialog that outlived its activity the listener of the new one. */
    public static void restore(@NonNull FragmentManager fragmentManager, @NonNull PrintOptionsListener listener) {
        // Sets a new callback wrapping the given listener, so answers from the existing dialog
        // reach this listener.
        DocumentSharingDialog.setCallback(fragmentManager, new PrintCallback(listener));
    }

    public static void dismiss(@NonNull FragmentManager fragmentManager) {
        DocumentSharingDialog.dismiss(fragmentManager);
    }

    /** Turns the sharing dialog's answer into print options. */
    private static final class PrintCallback implements DocumentSharingDialog.DocumentSharingCallback {
        @NonNull private final PrintOptionsListener listener;

        PrintCallback(@NonNull PrintOptionsListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAccept(@NonNull SharingOptions sharingOptions) {
            // Annotations are always included (the true argument), and the page ranges are passed
            // on unchanged.
            listener.onAccept(new PrintOptions(true, sharingOptions.getPageRanges()));
        }

        @Override
        public void onDismiss() {
            // A dismissal is passed on unchanged.
            listener.onDismiss();
        }
    }
}
