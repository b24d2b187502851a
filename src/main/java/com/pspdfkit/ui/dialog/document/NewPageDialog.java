/*
 * A retained-by-tag dialog fragment in which the user chooses portrait or landscape. On OK, it
 * builds an empty NewPage of the given size, or of A4 by default. The page size travels in the
 * fragment arguments and the orientation choice in the saved state, so both survive recreation.
 * The callback is a plain field that is not saved. After recreation it stays null until show is
 * called again, and until then confirm and cancel reach no one.
 */
package com.pspdfkit.ui.dialog.document;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.R;
import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.utils.Size;

/**
 * Dialog that sets up a new page: the user picks portrait or landscape, and the callback gets an
 * empty page of that size (A4 unless another size is given), or hears that the dialog was
 * cancelled.
 */
public class NewPageDialog extends AppCompatDialogFragment {

    /** Told of the new page, or of the cancel. */
    public interface Callback {
        void onDialogCancelled();

        void onNewPageReady(@NonNull NewPage newPage);
    }

    /**
     * show uses this tag to find a dialog that is already open instead of adding a second one.
     */
    private static final String FRAGMENT_TAG = "com.pspdfkit.ui.dialog.document.NewPageDialog.FRAGMENT_TAG";
    /**
     * Width and height go into the arguments only when a size was given; landscape is stored in
     * the saved state.
     */
    private static final String STATE_PAGE_WIDTH = "PSPDFKit.NewPageDialog.PageWidth";
    private static final String STATE_PAGE_HEIGHT = "PSPDFKit.NewPageDialog.PageHeight";
    private static final String STATE_LANDSCAPE = "PSPDFKit.NewPageDialog.Landscape";

    @Nullable private Callback callback;
    /**
     * Keeps the A4 default unless the arguments carry a width.
     */
    @NonNull private Size pageSize = NewPage.PAGE_SIZE_A4;
    private boolean landscape = false;

    /**
     * Shows the dialog.
     *
     * @param pageSize The size of the new page in portrait, or null for A4.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @Nullable Size pageSize, @NonNull Callback callback) {
        // When a dialog already exists, only its callback is replaced; a new pageSize passed in
        // that case is ignored.
        NewPageDialog dialog = (NewPageDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (dialog == null) {
            dialog = new NewPageDialog();
            Bundle args = new Bundle();
            // With a null size no keys are written, so onCreate keeps A4.
            if (pageSize != null) {
                args.putFloat(STATE_PAGE_WIDTH, pageSize.width);
                args.putFloat(STATE_PAGE_HEIGHT, pageSize.height);
            }
            dialog.setArguments(args);
            dialog.callback = callback;
            dialog.show(fragmentManager, FRAGMENT_TAG);
        } else {
            dialog.callback = callback;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Only the width key is checked; the height is read on the assumption that show wrote
        // both.
        if (args != null && args.containsKey(STATE_PAGE_WIDTH)) {
            pageSize = new Size(args.getFloat(STATE_PAGE_WIDTH), args.getFloat(STATE_PAGE_HEIGHT));
        }
        if (savedInstanceState != null) {
            // Restores the orientation chosen before recreation; a first start defaults to
            // portrait.
            landscape = savedInstanceState.getBoolean(STATE_LANDSCAPE, false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final String[] orientations = new String[]{
                LocalizationUtils.getString(requireContext(), R.string.pspdf__page_portrait),
                LocalizationUtils.getString(requireContext(), R.string.pspdf__page_landscape)
        };
        return new AlertDialog.Builder(requireContext())
                .setTitle(LocalizationUtils.getString(requireContext(), R.string.pspdf__add_page))
                .setSingleChoiceItems(orientations, landscape ? 1 : 0, (dialog, which) -> landscape = which == 1)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirmed())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancelled())
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or an outside tap reports a cancel. The negative button dismisses rather than
        // cancels, so each path reports exactly once.
        onCancelled();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LANDSCAPE, landscape);
    }

    private void onConfirmed() {
        if (callback != null) {
            // pageSize is treated as the portrait size; toLandscape is applied only when landscape
            // was chosen.
            callback.onNewPageReady(NewPage.emptyPage(landscape ? pageSize.toLandscape() : pageSize).build());
        }
    }

    private void onCancelled() {
        if (callback != null) {
            callback.onDialogCancelled();
        }
    }
}
