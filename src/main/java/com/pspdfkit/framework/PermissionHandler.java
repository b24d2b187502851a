/*
 * Declares the single entry point for permission checks. The validator argument decides which
 * permissions count as declared and granted, so a caller can pass the Android-backed
 * PermissionChecker; because the method returns nothing, the outcome arrives only through the
 * Kotlin callback.
 */
package com.pspdfkit.framework;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Makes sure the app holds the permissions a feature needs, asking the user for missing ones, and
 * tells the callback whether all of them are granted.
 */
interface PermissionHandler {
    void ensurePermissions(@NonNull Context context, @NonNull FragmentManager fragmentManager,
                           @NonNull TextValidator permissionProvider, @NonNull Function1<? super Boolean, Unit> callback);
}
