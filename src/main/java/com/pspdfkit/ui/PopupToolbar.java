/*
 * Builds and shows a popup row of buttons, one per toolbar item, over the fragment's view. Items
 * are stored with setMenuItems and read only when showAt builds the popup, so later changes to
 * them do not affect a popup that is already open. Each button click goes through onItemClicked to
 * the listener. popupWindow is the only state shared between showAt, isShowing and hide, and hide
 * runs the onHide hook.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.ui.toolbar.textselection.ToolbarItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A small toolbar that pops up over the document (for a text selection, or to paste): a row of
 * text buttons, one per {@link ToolbarItem}. Clicks go to {@link #onItemClicked(ToolbarItem)},
 * which hands them to the listener set with {@link #setOnItemClickListener(OnItemClickListener)}.
 */
public class PopupToolbar {

    /** Told when an item of the toolbar is clicked; returns true when it handled the click. */
    public interface OnItemClickListener {
        boolean onItemClicked(@NonNull ToolbarItem item);
    }

    @NonNull protected final PdfFragment pdfFragment;
    /**
     * Holds a private copy of the items. Only setMenuItems replaces this list; getMenuItems hands
     * out a read-only view of it.
     */
    @NonNull private List<ToolbarItem> menuItems = new ArrayList<>();
    @Nullable private OnItemClickListener onItemClickListener;
    /**
     * Non-null only from a successful showAt until the next hide; isShowing and hide both depend
     * on this.
     */
    @Nullable private PopupWindow popupWindow;

    public PopupToolbar(@NonNull PdfFragment pdfFragment) {
        this.pdfFragment = pdfFragment;
    }

    /** The id the toolbar's view gets. */
    public int getLayoutResId() {
        return R.id.pspdf__popup_toolbar;
    }

    public void setMenuItems(@NonNull List<ToolbarItem> menuItems) {
        // The list is copied, so later changes to the caller's list do not reach the toolbar.
        this.menuItems = new ArrayList<>(menuItems);
    }

    @NonNull
    public List<ToolbarItem> getMenuItems() {
        // The view wraps the list that is current at the time of the call. A view taken before a
        // later setMenuItems keeps showing the old items.
        return Collections.unmodifiableList(menuItems);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Handles a click on an item; true when the listener handled it. */
    public boolean onItemClicked(@NonNull ToolbarItem item) {
        // Without a listener the click counts as unhandled and the result is false.
        return onItemClickListener != null && onItemClickListener.onItemClicked(item);
    }

    /**
     * Shows the toolbar for the given point of a page. The toolbar sits centred at the top of the
     * document view.
     */
    public void showAt(int pageIndex, float x, float y) {
        final View anchor = pdfFragment.getView();
        final Context context = pdfFragment.getContext();
        // Returns without doing anything when the fragment has no view or context, or when there
        // are no items. A popup that is already open then stays as it is, because hide comes after
        // this check.
        if (anchor == null || context == null || menuItems.isEmpty()) {
            return;
        }
        // Closes any earlier popup first, so at most one is ever open; this also fires onHide.
        hide();

        final LinearLayout content = new LinearLayout(context);
        // The id comes from getLayoutResId, so a subclass that overrides it changes the view's id.
        content.setId(getLayoutResId());
        content.setOrientation(LinearLayout.HORIZONTAL);
        for (final ToolbarItem item : menuItems) {
            final Button button = new Button(context);
            button.setId(item.getId());
            button.setText(LocalizationUtils.getString(context, item.getTitle()));
            button.setEnabled(item.isEnabled());
            // The result of onItemClicked is ignored here, and the popup stays open after a click.
            button.setOnClickListener(v -> onItemClicked(item));
            content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Created with focusable set to false, so the popup does not take focus from the window
        // underneath.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /** Hides the toolbar. */
    public void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // The field is cleared before onHide runs, so onHide already sees isShowing as false.
            // A second call to hide does nothing and fires no second onHide.
            popupWindow = null;
            onHide();
        }
    }

    /** Takes the toolbar away. */
    public void dismiss() {
        hide();
    }

    /** Called when the toolbar was hidden. */
    public void onHide() {
    }
}
