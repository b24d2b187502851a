/*
 * A single-line text chip that shows a signer's display name, or a localized certificate label
 * when there is no signer, with an oval avatar at its start. Construction reads the signature
 * layout style: the background depends on clickability, the avatar layers a tinted, inset icon
 * over a tinted oval, and the initial selected state comes from android:checked. onMeasure fixes
 * the height to the chip-height dimension, and setSigner switches both the text and the selected
 * state.
 */
package com.pspdfkit.framework.ui.dialog.signatures;

import com.pspdfkit.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import androidx.core.view.ViewCompat;

import com.pspdfkit.framework.TintedShapeDrawable;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.signatures.signers.Signer;

/**
 * A chip displays a piece of information about a contact.
 */
public final class SignerChip extends AppCompatTextView {

    public SignerChip(@NonNull Context context) {
        super(context);
        applyAttributes(null);
    }

    public SignerChip(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public SignerChip(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    @SuppressLint("SetTextI18n")
    private void applyAttributes(@Nullable AttributeSet attrs) {
        // Picks the background from the current clickability; setClickable calls this again so
        // later changes swap the background.
        updateBackground();
        setSingleLine(true);
        setEllipsize(TruncateAt.END);
        int iconTextSpacing = getResources().getDimensionPixelOffset(R.dimen.pspdf__signature_signer_chip_avatar_padding);
        setCompoundDrawablePadding(iconTextSpacing);
        // Only the end side gets padding; the start is 0 so the avatar sits flush at the start
        // edge.
        ViewCompat.setPaddingRelative(this, 0, 0, iconTextSpacing, 0);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        TypedArray a = getContext()
            .obtainStyledAttributes(attrs, R.styleable.pspdf__SignatureLayout, R.attr.pspdf__signatureLayoutStyle,
                R.style.PSPDFKit_SignatureLayout);

        int iconSize = getResources().getDimensionPixelSize(R.dimen.pspdf__signature_signer_chip_height);
        ColorStateList tintList = a.getColorStateList(R.styleable.pspdf__SignatureLayout_pspdf__signerChipIconBackground);
        // The oval is sized to the chip height so the avatar fills the chip vertically.
        ShapeDrawable backgroundDrawable = new TintedShapeDrawable(new OvalShape(), tintList);
        backgroundDrawable.setIntrinsicWidth(iconSize);
        backgroundDrawable.setIntrinsicHeight(iconSize);

        Drawable icon = a.getDrawable(R.styleable.pspdf__SignatureLayout_pspdf__signerChipIconRes);
        // Without an icon attribute no compound drawable is set, so the oval is not shown either.
        if (icon != null) {
            final int iconTint = a.getColor(R.styleable.pspdf__SignatureLayout_pspdf__signerChipIconTint, Color.WHITE);
            icon = ViewUtils.tintDrawable(icon, iconTint);
            // Insets the tinted icon 4 dp on every side so it sits inside the circle.
            final int iconPadding = ViewUtils.dpToPx(getContext(), 4);
            icon = new InsetDrawable(icon, iconPadding);

            // Layers draw in array order: oval first, icon on top.
            LayerDrawable l = new LayerDrawable(new Drawable[] { backgroundDrawable, icon });
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, l, null, null, null);
        }
        a.recycle();

        // Collect attributes to determine if the chip is checked or not.
        a = getContext().obtainStyledAttributes(attrs, new int[]{ android.R.attr.checked });
        setSelected(a.getBoolean(0, false));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly the chip-height dimension whatever the parent allows; the
        // width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec
            .makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.pspdf__signature_signer_chip_height),
                MeasureSpec.EXACTLY));
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Runs after super so isClickable already returns the new value.
        updateBackground();
    }

    private void updateBackground() {
        if (isClickable()) {
            setBackgroundResource(R.drawable.pspdf__signature_signer_chip_background_selectable);
        } else {
            setBackgroundResource(R.drawable.pspdf__signature_signer_chip_background);
        }
    }

    public void setSigner(Signer signer) {
        // A signer marks the chip selected and shows its name; null clears the selection and shows
        // the localized certificate label.
        if (signer != null) {
            setSelected(true);
            setText(signer.getDisplayName());
        } else {
            setSelected(false);
            setText(LocalizationUtils.localize(getContext(), R.string.pspdf__certificate, this));
        }
    }
}
