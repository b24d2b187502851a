/*
 * Builds a horizontal title bar in code: a square back button, hidden until asked for, and a
 * single-line title that fills the rest. Colours come from the StampPickerStyle passed in.
 * setTopInset adds top padding when the picker is drawn behind the status bar, and getTitleHeight
 * reports the bar's height including that padding. The back button's visibility can change at once
 * or fade over 200 ms.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.pspdfkit.R;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ViewUtils;

/**
 * The title bar of the stamp picker (and of the share menu): an optional back button and a title.
 */
public class StampPickerToolbar extends LinearLayout {
    /**
     * The bar's minimum height and also the side of the square back button.
     */
    private static final int TOOLBAR_HEIGHT_DP = 56;

    @NonNull private final StampPickerStyle style;
    @NonNull private final ImageButton backButton;
    @NonNull private final TextView titleView;
    private final int toolbarHeight;
    private int topInset = 0;

    public StampPickerToolbar(@NonNull Context context, @NonNull StampPickerStyle style) {
        super(context);
        this.style = style;
        this.toolbarHeight = ViewUtils.dpToPx(context, TOOLBAR_HEIGHT_DP);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(style.getToolbarBackgroundColor());
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A minimum rather than a fixed height, so top inset padding makes the bar taller instead
        // of squeezing its content.
        setMinimumHeight(toolbarHeight);

        backButton = new ImageButton(context);
        Drawable backIcon = ViewUtils.getTintedDrawable(context, R.drawable.pspdf__ic_arrow_back, style.getTitleTextColor());
        backButton.setImageDrawable(backIcon);
        // Without its default background the button shows the toolbar colour behind the arrow.
        backButton.setBackground(null);
        backButton.setVisibility(GONE);
        // Square, toolbarHeight pixels on each side, so the arrow sits centred in the bar's
        // height.
        addView(backButton, new LayoutParams(toolbarHeight, toolbarHeight));

        titleView = new TextView(context);
        titleView.setTextColor(style.getTitleTextColor());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setSingleLine(true);
        final int padding = ViewUtils.dpToPx(context, 16);
        titleView.setPadding(padding, 0, padding, 0);
        // Zero width with weight 1 makes the title take whatever width the back button leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    @NonNull
    public StampPickerStyle getStyle() {
        return style;
    }

    @NonNull
    public View getBackButton() {
        return backButton;
    }

    public void setBackButtonOnClickListener(@Nullable OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /**
     * Shows or hides the back button; when animated, it fades in or out.
     */
    public void setBackButtonVisible(boolean visible, boolean animate) {
        // Cancelling first drops a pending fade-out together with its end action, so a quick
        // hide-then-show doesn't end with the button gone.
        backButton.animate().cancel();
        if (!animate) {
            // An earlier cancelled fade may have left the alpha part way, so it is reset to fully
            // opaque.
            backButton.setAlpha(1f);
            backButton.setVisibility(visible ? VISIBLE : GONE);
            return;
        }
        if (visible) {
            backButton.setAlpha(0f);
            backButton.setVisibility(VISIBLE);
            backButton.animate().alpha(1f).setDuration(200);
        } else {
            // The button only becomes GONE after the fade, so the title moves into its space at
            // the end and not at the start.
            backButton.animate().alpha(0f).setDuration(200).withEndAction(() -> backButton.setVisibility(GONE));
        }
    }

    public void setTitle(@Nullable String title) {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int titleRes) {
        // The resource is resolved through LocalizationUtils, then set like a plain string.
        setTitle(LocalizationUtils.getString(getContext(), titleRes));
    }

    /**
     * Pads the bar below the status bar when the picker is drawn behind it.
     */
    public void setTopInset(int topInset) {
        this.topInset = topInset;
        // Only the top padding changes; the inset is also stored for getTitleHeight.
        setPadding(getPaddingLeft(), topInset, getPaddingRight(), getPaddingBottom());
    }

    /** The height the bar takes, including the top inset. */
    public int getTitleHeight() {
        // Example: 56 dp at a density of 2 is 112 px, and with a 48 px inset the bar takes 160 px.
        return toolbarHeight + topInset;
    }
}
