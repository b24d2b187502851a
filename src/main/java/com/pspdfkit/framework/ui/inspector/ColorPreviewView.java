/*
 * A horizontal layout over a TransparencyDrawable background that shows the current color as an
 * animated swatch, the previous color as a clickable swatch, and the current color as hex, HSL and
 * RGB text. setCurrentColor animates the current swatch from the old color to the new one and
 * rewrites the three labels in a contrasting text color. setPreviousColor only repaints the
 * previous swatch. Tapping the previous swatch makes that color current again and reports it to
 * the registered ColorSelectionListener.
 */
package com.pspdfkit.framework.ui.inspector;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.pspdfkit.R;
import com.pspdfkit.framework.TransparencyDrawable;
import com.pspdfkit.framework.utilities.ColorFormatter;
import com.pspdfkit.framework.utilities.LocalizationUtils;

/**
 * Shows the currently chosen color, the previous one, and textual color representation.
 */
public final class ColorPreviewView extends LinearLayout {

    private final TextView hexTitle;
    private final TextView hslTitle;
    private final TextView rgbTitle;
    private final View currentColorView;
    private final View previousColorView;

    /**
     * Both colors start as black, so calling setCurrentColor(Color.BLACK) on a fresh view starts
     * no animation and leaves the current swatch's background as the layout defined it.
     */
    private int previousColor = Color.BLACK;
    private int currentColor = Color.BLACK;
    /**
     * Rebuilt on every setCurrentColor call to derive a readable label color for the current
     * color.
     */
    private Palette.Swatch currentSwatch = new Palette.Swatch(Color.BLACK, 1);
    /**
     * Kept so that a running animation can be ended before a new one starts.
     */
    private ValueAnimator colorAnimator;

    public interface ColorSelectionListener {
        void onColorSelected(int color);
    }

    private ColorSelectionListener onPreviousColorSelected;

    public ColorPreviewView(Context context) {
        this(context, null);
    }

    public ColorPreviewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children here, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__color_preview_view, this);
        setBackground(new TransparencyDrawable(context, 0, 0));
        setOrientation(HORIZONTAL);

        hexTitle = findViewById(R.id.pspdf__hex_title);
        hslTitle = findViewById(R.id.pspdf__hsl_title);
        rgbTitle = findViewById(R.id.pspdf__rgb_title);
        currentColorView = findViewById(R.id.pspdf__current_color_view);
        previousColorView = findViewById(R.id.pspdf__previous_color_view);

        // Goes through setCurrentColor, so restoring the previous color also animates the swatch
        // and rewrites the labels before the listener, if one is set, is told.
        previousColorView.setOnClickListener(v -> {
            setCurrentColor(previousColor);
            if (onPreviousColorSelected != null) {
                onPreviousColorSelected.onColorSelected(previousColor);
            }
        });
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(int currentColor) {
        // The animation runs only when the color actually changes; the stored color, swatch and
        // labels are updated either way.
        if (this.currentColor != currentColor) {
            if (colorAnimator != null) {
                // end() jumps the old animation to its final color, which equals
                // this.currentColor, so the new animation starts from the color already on screen.
                colorAnimator.end();
            }
            // ArgbEvaluator interpolates each channel separately; for example, black to white
            // passes through mid-grey halfway through the 160 ms run.
            colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), this.currentColor, currentColor);
            colorAnimator.setDuration(160);
            colorAnimator.addUpdateListener(animation ->
                    currentColorView.setBackgroundColor((Integer) animation.getAnimatedValue()));
            colorAnimator.start();
        }
        this.currentColor = currentColor;

        currentSwatch = new Palette.Swatch(currentColor, 1);
        // Swatch text colors are used only for fully opaque colors; any alpha below 255 gets black
        // labels.
        int bodyTextColor = Color.alpha(currentSwatch.getRgb()) == 255 ?
                currentSwatch.getBodyTextColor() :
                Color.BLACK;

        hexTitle.setText(ColorFormatter.toHexString(currentColor, true, false));
        hexTitle.setTextColor(bodyTextColor);
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(currentColor, hsl);
        final String hsl_value = LocalizationUtils.getString(getContext(), R.string.pspdf__color_picker_hsl);
        // Hue is truncated to whole degrees, and saturation and lightness are scaled to percent
        // and truncated; for example, pure red shows "0 100 50".
        hslTitle.setText(String.format("%s %d %d %d", hsl_value, (int) hsl[0], (int) (hsl[1] * 100), (int) (hsl[2] * 100)));
        hslTitle.setTextColor(bodyTextColor);
        final String rgb_value = LocalizationUtils.getString(getContext(), R.string.pspdf__color_picker_rgb);
        // Shows the red, green and blue channels in the range 0 to 255; alpha is not shown.
        rgbTitle.setText(String.format("%s %d %d %d", rgb_value, Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor)));
        rgbTitle.setTextColor(bodyTextColor);
    }

    public void setOnPreviousColorSelected(ColorSelectionListener onPreviousColorSelected) {
        this.onPreviousColorSelected = onPreviousColorSelected;
    }

    public int getPreviousColor() {
        return previousColor;
    }

    /**
     * Unlike setCurrentColor, this change is not animated and updates no labels; the swatch is
     * repainted immediately.
     */
    public void setPreviousColor(int previousColor) {
        this.previousColor = previousColor;
        previousColorView.setBackgroundColor(previousColor);
    }

    @Nullable
    public ColorSelectionListener getOnPreviousColorSelected() {
        return onPreviousColorSelected;
    }
}
