/*
 * Helpers that make a share intent ready to launch. One grants read access and checks that some
 * installed app resolves the intent; the other wraps it in the system chooser. A null from the
 * first passes through the second as null.
 */
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds the intents that hand a shared document to other applications.
 */
public final class DocumentSharingIntentHelper {

    private DocumentSharingIntentHelper() {
    }

    /**
     * Lets the receiving application read the shared uri; returns null when no installed application
     * handles the intent.
     */
    @Nullable
    public static Intent prepareShareIntent(@NonNull Context context, @NonNull Intent intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The flag is added to the caller's own intent, even when null is returned.
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }

    /** A chooser over the applications that handle the intent, or null when there is no intent to share. */
    @Nullable
    public static Intent createChooserIntent(@Nullable Intent intent, @Nullable String chooserTitle) {
        return intent != null ? Intent.createChooser(intent, chooserTitle) : null;
    }
}
