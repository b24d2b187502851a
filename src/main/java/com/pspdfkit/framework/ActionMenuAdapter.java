/*
 * Feeds an action menu's RecyclerView grid. setItems copies the items and rebinds everything.
 * onCreateViewHolder builds each cell in code as a vertical layout of icon and label.
 * onBindViewHolder fills a cell from one item, dims it when the item is disabled and routes clicks
 * to the listener. The two colours are fixed at construction and apply to every cell.
 */
package com.pspdfkit.framework;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid items of an {@link ActionMenuView}: each item shows its icon (on a round background when
 * one is given) above its label; a click goes to the listener.
 */
class ActionMenuAdapter extends RecyclerView.Adapter<ActionMenuAdapter.ViewHolder> {

    /** Hears clicks on the menu's items. */
    interface Listener {
        /**
         * Does nothing by default, so a listener that doesn't override it drops clicks.
         */
        default void onActionMenuItemClicked(@NonNull ActionMenuItem item) {
        }
    }

    @NonNull private final Listener listener;
    @ColorInt private final int iconBackgroundColor;
    @ColorInt private final int labelColor;
    @NonNull private final List<ActionMenuItem> items = new ArrayList<>();

    ActionMenuAdapter(@NonNull Listener listener, @ColorInt int iconBackgroundColor, @ColorInt int labelColor) {
        this.listener = listener;
        this.iconBackgroundColor = iconBackgroundColor;
        this.labelColor = labelColor;
    }

    /**
     * Copies the given list's entries into the adapter's own list, so later changes to the
     * caller's list show only after another setItems.
     */
    void setItems(@NonNull List<ActionMenuItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // Rebinds every cell, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 12 dp of padding on every side, converted to pixels for this display; the icon below is
        // a 48 dp square.
        final int padding = ViewUtils.dpToPx(parent.getContext(), 12);
        layout.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams because the cell is a direct child of the RecyclerView; the
        // cell spans the full width and wraps its height.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final ImageView icon = new ImageView(parent.getContext());
        final int iconSize = ViewUtils.dpToPx(parent.getContext(), 48);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // A zero colour means the icon has no background.
        if (iconBackgroundColor != 0) {
            // Each cell gets its own oval drawable tinted with the shared colour.
            final GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(iconBackgroundColor);
            icon.setBackground(background);
        }
        layout.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        final TextView label = new TextView(parent.getContext());
        label.setTextColor(labelColor);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        // Labels longer than two lines are cut off.
        label.setMaxLines(2);
        layout.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(layout, icon, label);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ActionMenuItem item = items.get(position);
        holder.icon.setImageDrawable(item.getIcon());
        holder.label.setText(item.getLabel());
        holder.itemView.setEnabled(item.isEnabled());
        holder.itemView.setAlpha(item.isEnabled() ? 1f : 0.5f);
        // The listener is set again on every bind, so a recycled cell clicks for its current item;
        // enabled is checked again at click time, in case it changed since binding.
        holder.itemView.setOnClickListener(v -> {
            if (item.isEnabled()) {
                listener.onActionMenuItemClicked(item);
            }
        });
    }

    /**
     * Holds the icon and label built in onCreateViewHolder, so binding needs no view lookups.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        ViewHolder(@NonNull LinearLayout itemView, @NonNull ImageView icon, @NonNull TextView label) {
            super(itemView);
            this.icon = icon;
            this.label = label;
        }
    }
}
