/*
 * Builds an inspector row of image choices: a vertical layout with an optional title above a
 * horizontally scrolling row of fixed-size image views, one per entry. A click goes through pick,
 * which records the value, refreshes every view's selected state by equality with it and then
 * calls the subclass hook. Entries and their views are kept in two parallel lists with matching
 * indexes, and updateSelection relies on that. All inspector heights report the measured height,
 * so the view asks for exactly its laid-out size.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.ui.inspector.Inspector;
import com.pspdfkit.ui.inspector.InspectorController;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled row of choices, each shown by its drawable; the picked one is drawn selected and
 * handed to {@link #onItemPicked(Object)}.
 */
@SuppressLint("ViewConstructor")
public abstract class ItemPickerView<T> extends LinearLayout implements Inspector {

    /** One choice: how it is drawn and the value it stands for. */
    public static class PickerEntry<T> {
        @NonNull public final Drawable drawable;
        @NonNull public final T value;

        public PickerEntry(@NonNull Drawable drawable, @NonNull T value) {
            this.drawable = drawable;
            this.value = value;
        }
    }

    @NonNull private final List<PickerEntry<T>> entries;
    @NonNull private final List<ImageView> entryViews = new ArrayList<>();
    @Nullable private T selectedValue;

    public ItemPickerView(@NonNull Context context, @Nullable String title, @NonNull List<? extends PickerEntry<T>> entries, @Nullable T selectedValue) {
        super(context);
        // The list is copied, so later changes to the caller's list cannot break the index match
        // with entryViews.
        this.entries = new ArrayList<>(entries);
        this.selectedValue = selectedValue;
        setOrientation(VERTICAL);
        // The whole view gets 8 dp of padding, and each entry view gets half of it.
        final int padding = ViewUtils.dpToPx(context, 8);
        setPadding(padding, padding, padding, padding);

        if (title != null) {
            final TextView titleView = new TextView(context);
            titleView.setText(title);
            addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Each entry view is a 40 dp square.
        final int size = ViewUtils.dpToPx(context, 40);
        for (PickerEntry<T> entry : this.entries) {
            final ImageView entryView = new ImageView(context);
            entryView.setImageDrawable(entry.drawable);
            entryView.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            // The lambda captures this entry's value, so a click always picks that value whatever
            // is selected at the time.
            entryView.setOnClickListener(v -> pick(entry.value));
            row.addView(entryView, new LayoutParams(size, size));
            entryViews.add(entryView);
        }
        final HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.addView(row);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Marks the initial selection; a null or unmatched value leaves every view unselected.
        updateSelection();
    }

    private void pick(@NonNull T value) {
        selectedValue = value;
        // The selection is redrawn before the hook runs, so the subclass is called with the new
        // state already on screen.
        updateSelection();
        onItemPicked(value);
    }

    private void updateSelection() {
        for (int i = 0; i < entries.size(); i++) {
            // The test uses equals on the entry value, so every entry equal to the selection is
            // marked, not only the one that was clicked.
            entryViews.get(i).setSelected(entries.get(i).value.equals(selectedValue));
        }
    }

    /** Called when the user picks a choice. */
    protected abstract void onItemPicked(@NonNull T value);

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindController(@NonNull InspectorController controller) {
    }

    @Override
    public void unbindController() {
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        // The measured height is 0 until the first measure pass.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }
}
