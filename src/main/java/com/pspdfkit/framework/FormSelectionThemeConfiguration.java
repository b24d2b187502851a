/*
 * Reads three colours once, in the constructor, from the pspdf__FormSelection styleable, resolved
 * through the theme's pspdf__formSelectionStyle attribute, with library colour resources as
 * fallbacks. The results are final ARGB ints that drawing code reads directly.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

/**
 * Colors of the form field highlight (the fill over fields, the line around the selected field and
 * the fill over the fields of a secondary selection), read from the theme, with library resources for
 * attributes the theme leaves unset.
 */
public final class FormSelectionThemeConfiguration {

    public final int formHighlightColor;
    public final int formLineColor;
    public final int secondaryHighlightColor;

    public FormSelectionThemeConfiguration(Context context) {
        // No attribute set and no default style resource are passed, so values come only from the
        // style that the theme's attribute points to.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__FormSelection,
                R.attr.pspdf__formSelectionStyle, 0);
        // The fallback colour is resolved even when the theme sets the attribute, because it is
        // passed as the default argument.
        formHighlightColor = attributes.getColor(R.styleable.pspdf__FormSelection_pspdf__formHighlightColor,
                ContextCompat.getColor(context, R.color.pspdf__form_highlight_color));
        formLineColor = attributes.getColor(R.styleable.pspdf__FormSelection_pspdf__formLineColor,
                ContextCompat.getColor(context, R.color.pspdf__form_line_color));
        secondaryHighlightColor = attributes.getColor(R.styleable.pspdf__FormSelection_pspdf__formSecondaryHighlightColor,
                ContextCompat.getColor(context, R.color.pspdf__form_secondary_highlight_color));
        // The TypedArray must be recycled after reading; the colours are already copied into
        // fields.
        attributes.recycle();
    }
}
