/*
 * Checks a fixed set of permission names against a provider. When any of them is missing, it sends
 * the request through a headless fragment that reports the outcome to a callback. When all are
 * allowed, the callback fires at once with true and no fragment is touched. Otherwise a fragment
 * found by tag is reused, or a new one is added, so repeated calls share one fragment.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class PermissionRequest implements PermissionHandler {
    private final String[] permissions;
    private final int requestCode;

    public PermissionRequest(@NonNull final String[] permissions, int requestCode) {
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void ensurePermissions(@NonNull Context context, @NonNull FragmentManager fragmentManager, @NonNull TextValidator permissionProvider, @NonNull Function1<? super Boolean, Unit> callback) {
        boolean allPermissionsGranted = true;
        // Stops at the first permission the provider denies; an empty array counts as all granted.
        for (String p : permissions) {
            if (!permissionProvider.isAllowed(p)) {
                allPermissionsGranted = false;
                break;
            }
        }
        if (allPermissionsGranted) {
            // All requested permissions are granted.
            callback.invoke(true);
            return;
        }

        // A fixed tag lets a later call find the fragment that an earlier call added.
        String tag = "com.pspdfkit.framework.permission.AndroidPermissionDialogHandler.FRAGMENT_TAG";
        PermissionFragment fragment =
                (PermissionFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new PermissionFragment();
        }
        // A reused fragment takes the latest callback and permission list, replacing those from
        // earlier calls.
        fragment.setResultListener(callback);
        fragment.requestedPermissions = permissions;
        fragment.setMessageResId(requestCode);
        if (!fragment.isAdded()) {
            // Add the fragment to the fragment manager.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, tag);
            // Committed at once so the fragment is attached before requestPermissions is called on
            // it below, even after state has been saved.
            transaction.commitNowAllowingStateLoss();
        }

        // No new request is issued while the fragment reports one as pending.
        if (!fragment.getPendingRequest()) {
            fragment.requestPermissions(fragment.requestedPermissions, 9041);
        }
    }
}
