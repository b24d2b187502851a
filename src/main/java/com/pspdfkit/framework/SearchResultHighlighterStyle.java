/*
 * Resolves how search results are highlighted: colours, border width, paddings and corner radius
 * settings. Each value is read from the themed highlighter style and falls back to a colour or
 * dimension resource when the style leaves it unset. The values are kept in public, non-final
 * fields, so callers can read them directly and change them after construction.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;


public final class SearchResultHighlighterStyle {
    public int animationPadding;
    public int annotationPadding;
    public int backgroundColor;
    public int borderColor;
    public int borderWidth;
    /**
     * A plain float read with getFloat, defaulting to 0.1; unlike the other sizes it is not in
     * pixels.
     */
    public float cornerRadiusRatio;
    /**
     * The maximum and minimum are both pixel offsets from dimension attributes, with their own
     * resource defaults.
     */
    public int cornerRadiusMax;
    public int cornerRadiusMin;
    public int padding;

    public SearchResultHighlighterStyle(Context context) {
        Resources resources = context.getResources();
        // With no AttributeSet, values come from the style named by the theme attribute
        // pspdf__searchResultHighlighterStyle, or from PSPDFKit_SearchResultHighlighter when the
        // theme does not set that attribute.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__SearchResultHighlighter, R.attr.pspdf__searchResultHighlighterStyle, R.style.PSPDFKit_SearchResultHighlighter);
        this.backgroundColor = obtainStyledAttributes.getColor(R.styleable.pspdf__SearchResultHighlighter_pspdf__searchResultBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_highlight));
        this.borderColor = obtainStyledAttributes.getColor(R.styleable.pspdf__SearchResultHighlighter_pspdf__searchResultBorderColor, ContextCompat.getColor(context, R.color.pspdf__border_color_highlight));
        // getDimensionPixelSize rounds and turns any non-zero size into at least one pixel, so a
        // thin border does not vanish; e.g. 0.4 px becomes 1.
        this.borderWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.pspdf__SearchResultHighlighter_pspdf__searchResultBorderWidth, resources.getDimensionPixelSize(R.dimen.pspdf__search_result_border_width));
        // getDimensionPixelOffset truncates instead, e.g. 1.7 px becomes 1, and a fraction below
        // one pixel becomes 0.
        this.padding = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.pspdf__SearchResultHighlighter_pspdf__searchResultPadding, resources.getDimensionPixelOffset(R.dimen.pspdf__search_result_padding));
        this.annotationPadding = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.pspdf__SearchResultHighlighter_pspdf__searchResultAnnotationPadding, resources.getDimensionPixelOffset(R.dimen.pspdf__search_result_annotation_padding));
        this.animationPadding = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.pspdf__SearchResultHighlighter_pspdf__searchResultAnimationPadding, resources.getDimensionPixelOffset(R.dimen.pspdf__search_result_animation_padding));
        this.cornerRadiusRatio = obtainStyledAttributes.getFloat(R.styleable.pspdf__SearchResultHighlighter_pspdf__searchResultCornerRadiusToHeightRatio, 0.1f);
        this.cornerRadiusMin = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.pspdf__SearchResultHighlighter_pspdf__searchResultCornerRadiusMin, resources.getDimensionPixelOffset(R.dimen.pspdf__search_result_min_corner_radius));
        this.cornerRadiusMax = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.pspdf__SearchResultHighlighter_pspdf__searchResultCornerRadiusMax, resources.getDimensionPixelOffset(R.dimen.pspdf__search_result_max_corner_radius));
        // Recycled once all attributes are read; the array must not be used afterwards.
        obtainStyledAttributes.recycle();
    }
}
