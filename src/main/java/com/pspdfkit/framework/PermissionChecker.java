/*
 * Answers the validator's two questions for Android permissions of the current app. isSupported
 * looks the permission up in the requested-permissions list that the package manager reports for
 * the app's own package, and isAllowed asks ContextCompat whether the permission is granted at
 * runtime.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.Arrays;

/**
 * The {@link TextValidator} over Android permissions: a permission is supported when the app's manifest asks for
 * it, and allowed when it has been granted.
 */
final class PermissionChecker implements TextValidator {
    @NonNull private final Context context;

    PermissionChecker(@NonNull Context context) {
        // The application context is kept when there is one, so the checker does not hold on to a
        // shorter-lived context such as an activity; the given context is used only when
        // getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean isSupported(String permission) {
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // A package that requests no permissions reports a null array, which is answered as
            // unsupported instead of failing in Arrays.asList.
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be looked up, every permission counts as
            // unsupported.
            return false;
        }
    }

    @Override
    public boolean isAllowed(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
