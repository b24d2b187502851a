/*
 * Converts the public document permission set into the native engine's permission enum set by
 * matching constant names, so that permissions can be handed to the native layer.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.document.DocumentPermission;
import com.pspdfkit.framework.jni.NativeDocumentPermissions;

import java.util.EnumSet;

/**
 * Turns a document's permissions into the engine's permission flags, one for one.
 */
public final class PermissionsEncoder {

    private PermissionsEncoder() {
    }

    @NonNull
    public static EnumSet<NativeDocumentPermissions> toNativePermissions(@NonNull EnumSet<DocumentPermission> permissions) {
        EnumSet<NativeDocumentPermissions> nativePermissions = EnumSet.noneOf(NativeDocumentPermissions.class);
        for (DocumentPermission permission : permissions) {
            // Matching is by constant name, so every DocumentPermission needs a
            // NativeDocumentPermissions constant with the same name, or valueOf throws
            // IllegalArgumentException. An empty input gives an empty set.
            nativePermissions.add(NativeDocumentPermissions.valueOf(permission.name()));
        }
        return nativePermissions;
    }
}
