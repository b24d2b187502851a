/*
 * Shows signers from a map of identifier to Signer as a list inside a card. setSigners copies the
 * map entries into a list, and refreshSigners sorts it with the selected identifier first and the
 * rest by locale-aware display name, then rebinds the adapter. The adapter builds a SignerItemView
 * with a delete button for the first row when a selection is set, and gray-tinted text rows
 * otherwise. A row click or a delete click casts the listener to PopupWindowHolder, passes the
 * row's identifier or null to its callback, and dismisses its window. onMeasure widens the card to
 * a multiple of a configured dimension when the available width allows it.
 */
package com.pspdfkit.framework.ui.dialog.signatures;

import com.pspdfkit.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.signatures.signers.Signer;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SignerListView extends CardView {

    @Nullable
    private OnSignerClickedListener onSignerClickedListener;

    /**
     * Null until setSigners runs; refreshSigners reorders this list in place.
     */
    private List<Map.Entry<String, Signer>> signers;

    /**
     * When non-null, refreshSigners sorts the matching entry to index 0, and getItemViewType
     * treats index 0 as the selected row.
     */
    @Nullable private String selectedSignerIdentifier;

    private SignerAdapter adapter;

    private class SignerAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return signers != null ? signers.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Relies on the sort in refreshSigners having placed the selected entry first; type 0
            // builds a SignerItemView, type 1 a plain text row.
            if (selectedSignerIdentifier != null && position == 0) {
                return 0;
            }
            return 1;
        }

        public void onBindViewHolder(SignerViewHolder holder, int position) {
            Map.Entry<String, Signer> signerEntry = signers.get(position);
            final Signer signer = signerEntry.getValue();
            final String signerIdentifier = signerEntry.getKey();
            holder.titleView.setText(signer.getDisplayName());
            // The listener captures this row's map key, which onSignerItemClicked hands on as the
            // chosen identifier.
            holder.itemView.setOnClickListener(v -> onSignerItemClicked(signerIdentifier, signer, v));
            final SignerItemView.OnDeleteButtonClickedListener onDeleteClickListener = this::onDeleteClicked;
            // Only type 0 rows are SignerItemView, so only the selected row gets a delete handler.
            if (holder.itemView instanceof SignerItemView) {
                ((SignerItemView)holder.itemView).setOnDeleteButtonClickedListener(onDeleteClickListener);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((SignerViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            View v;
            if (viewType == 0) { //It's the selected signer, use the signer item view
                v = new SignerItemView(parent.getContext());
                // A view built in code has no layout params, so match-parent width and
                // wrap-content height are set here for the RecyclerView.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            } else {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pspdf__signer_list_item, parent, false);
                // Casting the inflated root assumes the row layout's root is a TextView.
                final TextView textView = (TextView)v;
                final int gray = ContextCompat.getColor(getContext(), R.color.pspdf__color_gray);
                final Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(textView);
                // Compound drawables that are present are tinted gray; missing slots stay null.
                for (int i = 0; i < 4; i++) { // start, top, end, bottom
                    final Drawable drawable = drawables[i];
                    if (drawable != null) {
                        drawables[i] = ViewUtils.tintDrawable(drawable, gray);
                    }
                }
                // Writes the tinted drawables back in the same start, top, end, bottom order with
                // their intrinsic bounds.
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, drawables[0], drawables[1], drawables[2], drawables[3]);
            }
            viewHolder = new SignerViewHolder(v);
            return viewHolder;
        }

        /**
         * signerName receives the map key of the clicked entry, which is passed on as the signer
         * identifier.
         */
        private void onSignerItemClicked(String signerName, Signer signer, View view) {
            OnSignerClickedListener listener = onSignerClickedListener;
            if (listener != null) {
                // The listener is assumed to be a PopupWindowHolder; any other implementation
                // throws ClassCastException here.
                PopupWindowHolder popupListener = (PopupWindowHolder) listener;
                popupListener.callback.setSignerIdentifier(signerName);
                popupListener.window.dismiss();
            }
        }

        /**
         * Passing null to the callback clears the current signer selection before the popup
         * closes.
         */
        private void onDeleteClicked() {
            OnSignerClickedListener listener = onSignerClickedListener;
            if (listener != null) {
                PopupWindowHolder popupListener = (PopupWindowHolder) listener;
                popupListener.callback.setSignerIdentifier(null);
                popupListener.window.dismiss();
            }
        }
    }

    private static class SignerViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        SignerViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.pspdf__signature_list_signer_item_textview);
        }
    }

    public SignerListView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__signer_list_view_popup, this, true);
        RecyclerView signerRecyclerView = findViewById(R.id.pspdf__signerRecyclerList);
        adapter = new SignerAdapter();
        signerRecyclerView.setAdapter(adapter);
        signerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reads the width limit and mode before the first measure pass.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // First pass gives the card's natural width, which is then snapped.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int cardWidth = getMeasuredWidth();
        int width;
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                // Under EXACTLY the limit is the measured width itself, and multiplyWidth is never
                // below it, so the snapped width is used only when it already equals cardWidth.
                width = cardWidth;
                break;
            case MeasureSpec.AT_MOST:
                width = maxWidth;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                width = Integer.MAX_VALUE;
        }

        //Snap the width up to a multiple of the configured dimension, unless that exceeds the available width
        int snapWidth = getResources().getDimensionPixelSize(R.dimen.pspdf__signature_signer_list_width_multiple);
        // Rounds cardWidth up to the next multiple, e.g. snap 56 and cardWidth 200 give ceil(3.57)
        // = 4, so 224.
        int multiplyWidth = snapWidth * (int) Math.ceil((float) cardWidth / (float) snapWidth);

        // Second pass fixes the width exactly: with AT_MOST 300 the example gives 224, with
        // AT_MOST 210 it falls back to 200.
        super.onMeasure(MeasureSpec.makeMeasureSpec(multiplyWidth <= width ? multiplyWidth : cardWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public void setOnSignerClickedListener(@NonNull OnSignerClickedListener listener) {
        this.onSignerClickedListener = listener;
    }

    /**
     * Returns early when the identifier is unchanged, both null or equal strings, so no resort or
     * rebind happens.
     */
    public void setSelectedSignerIdentifier(@Nullable String selectedSignerIdentifier) {
        if (this.selectedSignerIdentifier == null
                && selectedSignerIdentifier == null) {
            return;
        }
        if (this.selectedSignerIdentifier != null
                && this.selectedSignerIdentifier.equals(selectedSignerIdentifier)) {
            return;
        }
        this.selectedSignerIdentifier = selectedSignerIdentifier;
        refreshSigners();
    }

    public void setSigners(@NonNull Map<String, Signer> signers) {
        // A new list of the map's entries, so sorting reorders only this list and not the caller's
        // map.
        this.signers = new ArrayList<>(signers.entrySet());
        refreshSigners();
    }


    /**
     * Does nothing if called before setSigners, because signers is still null.
     */
    private void refreshSigners() {
        if (signers == null) {
            return;
        }
        // Local copy captured by the comparator, so the sort uses one value throughout.
        final String selectedSignerIdentifier = this.selectedSignerIdentifier;
        Collections.sort(signers, new Comparator() {
            private Collator collator = Collator.getInstance();
            @Override
            public int compare(Object lhs, Object rhs) {
                final Map.Entry<String, Signer> lhsEntry = (Map.Entry<String, Signer>) lhs;
                final Map.Entry<String, Signer> rhsEntry = (Map.Entry<String, Signer>) rhs;
                // The selected entry compares before any other; all remaining pairs fall through
                // to display-name order using the default locale's Collator.
                if (lhsEntry.getKey().equals(selectedSignerIdentifier)) {
                    return -1;
                }
                if (rhsEntry.getKey().equals(selectedSignerIdentifier)) {
                    return 1;
                }
                return collator.compare(lhsEntry.getValue().getDisplayName(), rhsEntry.getValue().getDisplayName());
            }
        });
        // Rebinds every row, since the sort can move any entry and the view type of index 0
        // depends on the selection.
        adapter.notifyDataSetChanged();
    }

    /**
     * Declares no methods; the adapter's click handlers cast the registered listener to
     * PopupWindowHolder to reach its callback and window.
     */
    public interface OnSignerClickedListener {
    }
}
