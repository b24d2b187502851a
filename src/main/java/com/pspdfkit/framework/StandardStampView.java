/*
 * A two-column RecyclerView grid of stamp previews. setItems replaces its private item list and
 * rebinds the whole grid. Each cell draws a StampDrawable made from a page-0 annotation of its
 * item. A tap passes that item to the listener given at construction.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of stamps the stamp picker offers; a tap on a stamp reports it to the listener.
 */
public class StandardStampView extends RecyclerView {

    public interface OnStampSelectedListener {
        void onStampSelected(@NonNull StampPickerItem item);
    }

    private static final int COLUMNS = 2;

    /**
     * The view's own copy: setItems copies into it and getItems copies out, so outside lists never
     * change the adapter's data.
     */
    @NonNull private final List<StampPickerItem> items = new ArrayList<>();
    /**
     * Final and set only in the constructor; when null, taps do nothing.
     */
    @Nullable private final OnStampSelectedListener listener;

    public StandardStampView(@NonNull Context context, @Nullable OnStampSelectedListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(new StampAdapter());
    }

    @NonNull
    public List<StampPickerItem> getItems() {
        return new ArrayList<>(items);
    }

    public void setItems(@NonNull List<StampPickerItem> newItems) {
        items.clear();
        items.addAll(newItems);
        // A full rebind, as the list may have changed entirely.
        getAdapter().notifyDataSetChanged();
    }

    private final class StampAdapter extends RecyclerView.Adapter<StampViewHolder> {
        @NonNull
        @Override
        public StampViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            final int padding = ViewUtils.dpToPx(parent.getContext(), 8);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setAdjustViewBounds(true);
            // Each cell fills its column's width and is 64 dp tall; adjustViewBounds lets the
            // image keep its proportions inside that.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(parent.getContext(), 64)));
            return new StampViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull StampViewHolder holder, int position) {
            final StampPickerItem item = items.get(position);
            // A new annotation and drawable are made on every bind, only for drawing the preview;
            // page 0 is just a placeholder index.
            holder.imageView.setImageDrawable(new StampDrawable(getContext(), item.createStampAnnotation(0)));
            // The click handler holds the item bound to this cell, so a recycled cell reports its
            // newest item.
            holder.imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStampSelected(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static final class StampViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        StampViewHolder(@NonNull View itemView) {
            super(itemView);
            // Holds because onCreateViewHolder always passes an ImageView.
            this.imageView = (ImageView) itemView;
        }
    }
}
