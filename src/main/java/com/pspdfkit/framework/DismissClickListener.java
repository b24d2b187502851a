/*
 * A single shared, stateless button listener that cancels whatever dialog it is attached to,
 * whichever button was pressed.
 */
package com.pspdfkit.framework;

import android.content.DialogInterface;

/**
 * A dialog button that closes its dialog as a cancel, so the dialog's cancel listener runs.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * The listener holds no state, so one instance serves every dialog.
     */
    static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
