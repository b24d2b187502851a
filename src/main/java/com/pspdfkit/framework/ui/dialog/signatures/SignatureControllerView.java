/*
 * Shows three ink-color floating buttons that share one position, with only the selected one
 * visible; tapping it fans all three out sideways, and tapping one of them picks its color,
 * reports it to the listener and fades the other two away. Colors come from the theme's signature
 * layout style, with black, red and blue as fallbacks. The expanded flag, selectedButton and the
 * button-to-color map are shared between the click handling and setCurrentlySelectedColor.
 * onLayout gives every button the same bounds, so the fanned-out state exists only as translationX
 * set by animations. In right-to-left layouts both the resting position and the fan direction are
 * mirrored.
 */
package com.pspdfkit.framework.ui.dialog.signatures;

import com.pspdfkit.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pspdfkit.framework.utilities.ViewUtils;
import io.reactivex.Completable;
import io.reactivex.subjects.CompletableSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * This view allows a user to select an active color from our predefined colors
 */
@SuppressLint("ViewConstructor")
public class SignatureControllerView extends ViewGroup implements OnClickListener {

    public interface ColorSelectionListener {
        void onColorSelected(@ColorInt int color);
    }

    private static final int[] styleableAttrs = R.styleable.pspdf__SignatureLayout;

    private static final int defStyleAttr = R.attr.pspdf__signatureLayoutStyle;

    private static final int defStyleRes = R.style.PSPDFKit_SignatureLayout;

    private FloatingActionButton firstButton; // Primary

    private FloatingActionButton secondButton; // Secondary

    private FloatingActionButton thirdButton; // Tertiary

    /**
     * Holds the color each button was tinted with; onClick looks a color up by button, and
     * setCurrentlySelectedColor searches by color.
     */
    private Map<FloatingActionButton, Integer> buttonColors = new HashMap<>(3);

    /**
     * Starts as the first button; after a tap in the expanded state it is the tapped button.
     */
    FloatingActionButton selectedButton;

    /**
     * Gap in px between neighbouring buttons when fanned out.
     */
    private int circlePadding;

    /**
     * Inset in px around the button row, used on every side in measure and layout.
     */
    private int padding;

    /**
     * Edge length in px of each square button slot.
     */
    private int buttonSize;

    /**
     * True only while the buttons are fanned out; each tap on a button flips it.
     */
    private boolean expanded = false;

    /**
     * Reported to on every color pick and cleared when the view is detached.
     */
    ColorSelectionListener listener;

    public SignatureControllerView(final Context context) {
        super(context);
        init(context);
    }

    public SignatureControllerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignatureControllerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        padding = (int) getResources().getDimension(R.dimen.pspdf__signature_layout_padding);
        circlePadding = (int) getResources().getDimension(R.dimen.pspdf__signature_canvas_controller_picker_circles_padding);
        buttonSize = (int) getResources().getDimension(R.dimen.pspdf__signature_canvas_controller_picker_circles_size);

        // A null attribute set is passed, so the colors come only from the theme's default style
        // attribute or, failing that, PSPDFKit_SignatureLayout.
        final TypedArray a = context.getTheme().obtainStyledAttributes(null, styleableAttrs, defStyleAttr, defStyleRes);
        final int primaryColor = a.getColor(R.styleable.pspdf__SignatureLayout_pspdf__signatureInkColorPrimary, Color.BLACK);
        final int secondaryColor = a.getColor(R.styleable.pspdf__SignatureLayout_pspdf__signatureInkColorSecondary, Color.RED);
        final int tertiaryColor = a.getColor(R.styleable.pspdf__SignatureLayout_pspdf__signatureInkColorTertiary, Color.BLUE);
        a.recycle();

        firstButton = new FloatingActionButton(context);
        firstButton.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        firstButton.setOnClickListener(this);
        buttonColors.put(firstButton, primaryColor);
        addView(firstButton);

        secondButton = new FloatingActionButton(context);
        secondButton.setBackgroundTintList(ColorStateList.valueOf(secondaryColor));
        secondButton.setOnClickListener(this);
        buttonColors.put(secondButton, secondaryColor);
        addView(secondButton);

        thirdButton = new FloatingActionButton(context);
        thirdButton.setBackgroundTintList(ColorStateList.valueOf(tertiaryColor));
        thirdButton.setOnClickListener(this);
        buttonColors.put(thirdButton, tertiaryColor);
        addView(thirdButton);

        // All three buttons occupy the same bounds, so raising the first one and making the other
        // two fully transparent leaves only the primary color visible.
        selectedButton = firstButton;
        selectedButton.bringToFront();
        secondButton.setAlpha(0);
        thirdButton.setAlpha(0);
    }

    @Override
    public void onClick(final View v) {

        // Only the three buttons change the selection or the expanded state; any other view is
        // just raised.
        if (v == firstButton || v == secondButton || v == thirdButton) {
            if (expanded) {
                selectedButton = (FloatingActionButton) v;

                if (listener != null) {
                    listener.onColorSelected(buttonColors.get(v));
                }
                expanded = false;
                // Collapses the fan: every button slides back to offset 0, and only the chosen one
                // stays opaque, so its color alone remains on the stack.
                animateAlpha(firstButton, firstButton == selectedButton)
                        .mergeWith(animateAlpha(secondButton, secondButton == selectedButton))
                        .mergeWith(animateAlpha(thirdButton, thirdButton == selectedButton))
                        .subscribe();
            } else {
                expanded = true;
                // Fans out at multiples of button plus gap; with a 40 px button and an 8 px gap
                // the offsets are 0, 48 and 96 px, and all three fade in.
                animateOffset(firstButton, 0)
                        .mergeWith(animateOffset(secondButton, buttonSize + circlePadding))
                        .mergeWith(animateOffset(thirdButton, 2 * (buttonSize + circlePadding)))
                        .subscribe();
            }
        }
        // Raising the tapped view puts the chosen button above the others, so after collapsing it
        // is the one drawn on top.
        v.bringToFront();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listener = null;
    }

    /**
     * Returns a Completable that starts the animation only when subscribed and completes when the
     * animation's end action fires; mergeWith in onClick subscribes all three so they run
     * together. In right-to-left layouts the offset is negated, so the buttons fan out to the
     * left.
     */
    private Completable animateOffset(final FloatingActionButton view, final int offset) {
        final boolean isRtl = ViewUtils.isRtl(getContext());
        final CompletableSubject internalSubject = CompletableSubject.create();
        return internalSubject.doOnSubscribe(d -> {
            final ViewPropertyAnimatorCompat viewAnimator = ViewCompat.animate(view);
            viewAnimator.translationX(isRtl ? -offset : offset);
            viewAnimator.alpha(1f);
            viewAnimator.setDuration(300);
            viewAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            viewAnimator.withEndAction(internalSubject::onComplete);
        });
    }

    /**
     * Same deferred pattern as animateOffset, but it moves the button back to translation 0 and
     * fades it fully in or out.
     */
    private Completable animateAlpha(final FloatingActionButton view, final boolean visible) {
        final CompletableSubject internalSubject = CompletableSubject.create();
        return internalSubject.doOnSubscribe(d -> {
            final ViewPropertyAnimatorCompat viewAnimator = ViewCompat.animate(view);
            viewAnimator.translationX(0f);
            viewAnimator.alpha(visible ? 1f : 0f);
            viewAnimator.setDuration(300);
            viewAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            viewAnimator.withEndAction(internalSubject::onComplete);
        });
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final boolean isRtl = ViewUtils.isRtl(getContext());
        // Left edge of the button slot; in right-to-left with a measured width of 200, padding 16
        // and button 40 it is 200 - 16 - 40 = 144, otherwise it is padding.
        final int extraOffset = isRtl ? getMeasuredWidth() - padding - buttonSize : padding;

        firstButton.layout(extraOffset, padding, extraOffset + buttonSize, padding + buttonSize);
        secondButton.layout(extraOffset, padding, extraOffset + buttonSize, padding + buttonSize);
        thirdButton.layout(extraOffset, padding, extraOffset + buttonSize, padding + buttonSize);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Reserves room for every child side by side plus two gaps and the outer padding; with 3
        // buttons of 40, gap 8 and padding 16 that is 120 + 16 + 32 = 168 px, which
        // resolveSizeAndState then fits to the parent's spec.
        final int width = (buttonSize * getChildCount()) + (2 * circlePadding) + (2 * padding);
        final int height = (2 * padding) + buttonSize;
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), resolveSizeAndState(height, heightMeasureSpec, 0));
    }

    /**
     * The color is matched by value, since the Integer is unboxed for the comparison. When nothing
     * matches, the selection is unchanged; when several buttons share a color, the last one in the
     * HashMap's unspecified order wins. The listener is not called here.
     */
    public void setCurrentlySelectedColor(@ColorInt final int selectedColor) {
        for (Entry<FloatingActionButton, Integer> entry : buttonColors.entrySet()) {
            if (entry.getValue() == selectedColor) {
                selectedButton = entry.getKey();
                selectedButton.bringToFront();
            }
        }
    }

    public void setListener(final ColorSelectionListener listener) {
        this.listener = listener;
    }
}
