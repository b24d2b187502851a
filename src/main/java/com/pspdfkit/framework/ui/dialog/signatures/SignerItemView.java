/*
 * Builds the row in code: a text view that takes all the width left over, followed by a delete
 * button of fixed size. A button click goes to whichever listener is set at that moment, so the
 * listener can be set or replaced after construction; with no listener, the click does nothing.
 */
package com.pspdfkit.framework.ui.dialog.signatures;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.framework.utilities.ViewUtils;

/**
 * The row of the selected signer in the signer list: the signer's name and a button that clears
 * the selection.
 */
class SignerItemView extends LinearLayout {

    interface OnDeleteButtonClickedListener {
        void onDeleteButtonClicked();
    }

    @Nullable private OnDeleteButtonClickedListener onDeleteButtonClickedListener;

    SignerItemView(@NonNull Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        final int padding = ViewUtils.dpToPx(context, 16);
        setPadding(padding, 0, 0, 0);

        TextView titleView = new TextView(context);
        // The fixed id is the only way to reach the text view, because the row keeps no field for
        // it.
        titleView.setId(R.id.pspdf__signature_list_signer_item_textview);
        titleView.setMinHeight(ViewUtils.dpToPx(context, 48));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // A zero width with weight 1 lets the title fill whatever space the 48 dp button leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        ImageButton deleteButton = new ImageButton(context);
        deleteButton.setImageResource(R.drawable.pspdf__ic_delete);
        // A null background removes the button's default frame, so only the icon shows.
        deleteButton.setBackground(null);
        deleteButton.setOnClickListener(v -> {
            if (onDeleteButtonClickedListener != null) {
                onDeleteButtonClickedListener.onDeleteButtonClicked();
            }
        });
        addView(deleteButton, new LayoutParams(ViewUtils.dpToPx(context, 48), ViewUtils.dpToPx(context, 48)));
    }

    void setOnDeleteButtonClickedListener(@Nullable OnDeleteButtonClickedListener listener) {
        this.onDeleteButtonClickedListener = listener;
    }
}
