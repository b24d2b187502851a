/*
 * Immutable description of one app to share to, which the sharing controller reads when it
 * launches the share.
 */
package com.pspdfkit.document.sharing;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * An app that content can be shared to: the intent that reaches it and its package.
 */
public final class ShareTarget {
    @NonNull private final ShareAction shareAction;
    @NonNull private final Intent shareIntent;
    @NonNull private final String packageName;

    public ShareTarget(@NonNull ShareAction shareAction, @NonNull Intent shareIntent, @NonNull String packageName) {
        this.shareAction = shareAction;
        this.shareIntent = shareIntent;
        this.packageName = packageName;
    }

    @NonNull
    public ShareAction getShareAction() {
        return shareAction;
    }

    @NonNull
    public Intent getShareIntent() {
        // Returns a fresh copy on each call, so the extras and data the controller adds never
        // reach the stored intent.
        return new Intent(shareIntent);
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }
}
