/*
 * Turns a list of share intents into action menu items, one for each app activity that can handle
 * each intent. Every item carries a ShareTarget made of the action, the intent and the app's
 * package. When the user picks an item, the inherited menu calls onItemClicked, which passes that
 * target to the listener. setShareIntents needs an attached activity to query the package manager
 * and must run before show.
 */
package com.pspdfkit.ui.actionmenu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.document.sharing.ShareTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * An action menu listing the apps that can take the given share intents (view or send); picking
 * one hands its {@link ShareTarget} to the listener, which shares to it.
 */
public class ShareActionMenu extends ActionMenu {

    /** Shares to the target the user picked. */
    public interface ShareActionMenuListener {
        void performShare(@NonNull ShareTarget shareTarget);
    }

    @NonNull private final ShareActionMenuListener listener;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    @Nullable private String sharedFileName;

    public ShareActionMenu(@NonNull Activity activity, @NonNull ShareActionMenuListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** The name under which the file is shared. */
    public void setSharedFileName(@Nullable String sharedFileName) {
        this.sharedFileName = sharedFileName;
    }

    @Nullable
    public String getSharedFileName() {
        return sharedFileName;
    }

    /** Lists, for each intent, the apps that can handle it. */
    public void setShareIntents(@NonNull List<Intent> shareIntents) {
        final Activity activity = getActivity();
        // Without an activity the previous items are left unchanged.
        if (activity == null) {
            return;
        }
        final PackageManager packageManager = activity.getPackageManager();
        final List<ShareActionMenuItem> items = new ArrayList<>();
        for (Intent intent : shareIntents) {
            if (intent == null) {
                continue;
            }
            // Every action other than ACTION_VIEW is treated as SEND.
            final ShareAction action = Intent.ACTION_VIEW.equals(intent.getAction()) ? ShareAction.VIEW : ShareAction.SEND;
            // An app that handles two of the intents appears twice, once for each intent, each
            // with its own action.
            for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
                final String packageName = info.activityInfo.packageName;
                final Drawable icon = info.loadIcon(packageManager);
                final CharSequence label = info.loadLabel(packageManager);
                items.add(new ShareActionMenuItem(new ShareTarget(action, intent, packageName), icon, label.toString()));
            }
        }
        // Replaces all earlier items, including when no app matched and the list is empty.
        setMenuItems(items);
    }

    @Override
    protected void onItemClicked(@NonNull ActionMenuItem item) {
        // Items of any other type are ignored.
        if (item instanceof ShareActionMenuItem) {
            listener.performShare(((ShareActionMenuItem) item).getShareTarget());
        }
    }
}
