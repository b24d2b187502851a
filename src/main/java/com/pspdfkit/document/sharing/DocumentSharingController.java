/*
 * Base of the sharing controllers. It holds a context between onAttach and onDetach, and turns an
 * accepted dialog into a shareDocument call that subclasses implement along with cancelSharing.
 * getContext returns null after detaching, so subclasses check it before doing any work.
 */
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Runs one share: it is attached to the screen it starts from, shares the document with the options
 * the user accepted, and can be cancelled.
 */
public abstract class DocumentSharingController {
    /** Whether the sharing options dialog is showing. */
    public boolean sharingDialogShown;
    @Nullable private Context context;

    public void onAttach(@NonNull Context context) {
        this.context = context;
    }

    public void onDetach() {
        // Dropping the context lets the screen be released; shares and toasts asked for afterwards
        // do nothing.
        this.context = null;
    }

    @Nullable
    protected Context getContext() {
        return context;
    }

    /** Called when the user accepted the options in the sharing dialog. */
    public void onShareAccepted(@NonNull SharingOptions options) {
        shareDocument(options);
    }

    public abstract void shareDocument(@NonNull SharingOptions options);

    public abstract void cancelSharing();

    /** Tells the user that no installed application can take the shared document. */
    protected void notifyNoApplicationFoundForSharing() {
        if (context != null) {
            Toast.makeText(context, com.pspdfkit.R.string.pspdf__no_applications_found, Toast.LENGTH_SHORT).show();
        }
    }
}
