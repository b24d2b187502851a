/*
 * A ProgressDialog subclass that only passes the context on; all its behaviour comes from
 * ProgressDialog.
 */
package com.pspdfkit.framework;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while an annotation tool loads what it needs (e.g. an image).
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
