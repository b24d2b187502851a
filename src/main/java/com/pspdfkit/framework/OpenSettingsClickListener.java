/*
 * Keeps the fragment and the context given at construction. onClick builds the intent from the
 * context's package name, and right after launching it reports false to the fragment, without
 * waiting for the user to come back from settings.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The permission dialog's "open settings" button: opens the app's system settings page, where the
 * user can grant the permission the system no longer asks for, and ends the request as not granted.
 */
final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    private final PermissionFragment fragment;

    private final Context context;

    OpenSettingsClickListener(PermissionFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A package: URI with the app's own package name selects this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.getPackageName(), null));
        // Needed because starting an activity from a Context that is not an Activity requires a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        PermissionFragment.forwardResult(fragment, false);
    }
}
