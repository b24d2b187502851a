/*
 * Shows the native license's raw JSON in an alert dialog over the current activity, and returns
 * whether an activity was available to show it.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;

import android.app.Activity;
import android.app.AlertDialog;

import com.pspdfkit.framework.jni.NativeLicense;
import com.pspdfkit.framework.utilities.ThreadHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseDialogHelper {
    public static final boolean showLicenseInfo() {
        Activity activity = ServiceLocator.getCurrentActivity();
        if (activity != null) {
            ThreadHelper module = ServiceLocator.getThreadHelper();
            Intrinsics.checkExpressionValueIsNotNull(module, "Modules.getThreading()");
            // The dialog is queued on the thread helper's executor, so true is returned before the
            // dialog appears.
            module.getExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    // The OK button has no listener; AlertDialog dismisses the dialog by default
                    // when it is tapped.
                    new AlertDialog.Builder(activity).setTitle("PSPDFKit for Android 6.0.0").setMessage(NativeLicense.rawJsonString()).setPositiveButton(activity.getText(R.string.pspdf__ok), null).create().show();
                }
            });
            return true;
        }
        return false;
    }
}
