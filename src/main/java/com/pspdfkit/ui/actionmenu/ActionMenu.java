/*
 * Shows a list of action items as an AlertDialog on top of the activity and routes the chosen item
 * to onItemClicked, which subclasses override. The shown flag records whether the menu should be
 * open, separately from the dialog object. This split lets onDetach tear down the dialog while
 * still remembering the open state, and lets onAttach rebuild it with the same items and title in
 * a new activity.
 */
package com.pspdfkit.ui.actionmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of actions shown over the screen as a list; a click on an item runs
 * {@link #onItemClicked(ActionMenuItem)} and closes the menu. The menu follows its activity: it is
 * taken down on {@link #onDetach()} and shown again on {@link #onAttach(Activity)} if it was open.
 */
public class ActionMenu {

    @Nullable private Activity activity;
    @NonNull private final List<ActionMenuItem> menuItems = new ArrayList<>();
    @Nullable private String title;
    @Nullable private AlertDialog dialog;
    /**
     * Stays true across onDetach so that onAttach can reopen the menu. It is cleared by picking an
     * item, cancelling, or calling dismiss.
     */
    private boolean shown;

    public ActionMenu(@NonNull Activity activity) {
        this.activity = activity;
    }

    /** Loads a menu icon; a missing resource gives a transparent placeholder. */
    @NonNull
    public static Drawable loadDrawable(@NonNull Context context, @DrawableRes int iconResId) {
        Drawable drawable = AppCompatResources.getDrawable(context, iconResId);
        // A null result, for example from a resource id that does not resolve, becomes a
        // transparent drawable, so callers never get null.
        return drawable != null ? drawable : new ColorDrawable(Color.TRANSPARENT);
    }

    @Nullable
    protected Activity getActivity() {
        return activity;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    protected void setMenuItems(@NonNull List<? extends ActionMenuItem> menuItems) {
        this.menuItems.clear();
        // Replaces the items wholesale; the list is copied into this menu's own list.
        this.menuItems.addAll(menuItems);
    }

    /** Shows the menu; false when there is nothing to show or no activity to show it in. */
    public boolean show() {
        // In this case no dialog is created and shown keeps its old value.
        if (activity == null || menuItems.isEmpty()) {
            return false;
        }
        // Labels follow item order, so the dialog's which index maps straight back into menuItems.
        final CharSequence[] labels = new CharSequence[menuItems.size()];
        for (int i = 0; i < menuItems.size(); i++) {
            labels[i] = menuItems.get(i).getLabel();
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(labels, (d, which) -> {
                    // Cleared before the item runs, so a click on a disabled item still closes the
                    // menu but triggers nothing.
                    shown = false;
                    final ActionMenuItem item = menuItems.get(which);
                    if (item.isEnabled()) {
                        onItemClicked(item);
                    }
                })
                .setOnCancelListener(d -> shown = false)
                .create();
        dialog.show();
        shown = true;
        return true;
    }

    /** Handles a click on an item; the base menu does nothing with it. */
    protected void onItemClicked(@NonNull ActionMenuItem item) {
    }

    /** Closes the menu. */
    public void dismiss() {
        // Cleared first, so a later onAttach does not bring the menu back.
        shown = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public boolean isShowing() {
        return shown;
    }

    /** Shows the menu again in the given activity if it was open when it was detached. */
    public void onAttach(@NonNull Activity activity) {
        this.activity = activity;
        if (shown) {
            // Rebuilds the dialog from the current items and title in the new activity.
            show();
        }
    }

    /** Takes the menu down with its activity; it remembers whether it was open. */
    public void onDetach() {
        // Only the dialog is dropped; shown is kept. With activity set to null, show returns false
        // until onAttach supplies a new activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        activity = null;
    }
}
