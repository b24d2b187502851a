/*
 * Resolves the look of link highlights from the current theme: fill and border colors, border
 * width, two paddings and corner-radius settings, all stored as pixel values apart from the ratio.
 * The constructor reads every attribute from the pspdf__LinkAnnotationHighlighter styleable in one
 * TypedArray and, where the theme sets nothing, falls back to the library's color and dimension
 * resources. The fields are public and not final, so callers can change them after construction.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;


public final class LinkHighlightStyle {

    public int backgroundColor;

    public int borderColor;

    public int borderWidth;

    public int padding;

    public int animationPadding;

    public float cornerRadiusToHeightRatio;

    public int minCornerRadius;

    public int maxCornerRadius;

    public LinkHighlightStyle(Context context) {
        Resources resources = context.getResources();
        // With no AttributeSet, values come from the style named by the
        // pspdf__linkAnnotationHighlighterStyle theme attribute; the
        // PSPDFKit_LinkAnnotationHighlighter style is used only if the theme does not define that
        // attribute.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__LinkAnnotationHighlighter, R.attr.pspdf__linkAnnotationHighlighterStyle, R.style.PSPDFKit_LinkAnnotationHighlighter);
        this.backgroundColor = obtainStyledAttributes.getColor(R.styleable.pspdf__LinkAnnotationHighlighter_pspdf__highlightedBackgroundColor, ContextCompat.getColor(context, R.color.pspdf__color_highlight));
        this.borderColor = obtainStyledAttributes.getColor(R.styleable.pspdf__LinkAnnotationHighlighter_pspdf__highlightedBorderColor, ContextCompat.getColor(context, R.color.pspdf__border_color_highlight));
        // The border width uses getDimensionPixelSize, which rounds and keeps a nonzero dimension
        // at least one pixel, while the paddings and radii below use getDimensionPixelOffset,
        // which truncates toward zero.
        this.borderWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.pspdf__LinkAnnotationHighlighter_pspdf__highlightedBorderWidth, resources.getDimensionPixelSize(R.dimen.pspdf__highlighted_border_width));
        this.padding = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.pspdf__LinkAnnotationHighlighter_pspdf__highlightedLinkAnnotationPadding, resources.getDimensionPixelOffset(R.dimen.pspdf__highlighted_link_annotation_padding));
        this.animationPadding = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.pspdf__LinkAnnotationHighlighter_pspdf__highlightedLinkAnnotationAnimationPadding, resources.getDimensionPixelOffset(R.dimen.pspdf__highlighted_link_annotation_animation_padding));
        // The only value without a resource fallback; if the style leaves it unset the ratio is
        // the literal 0.1.
        this.cornerRadiusToHeightRatio = obtainStyledAttributes.getFloat(R.styleable.pspdf__LinkAnnotationHighlighter_pspdf__highlightedRectangleCornerRadiusToHeightRatio, 0.1f);
        this.minCornerRadius = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.pspdf__LinkAnnotationHighlighter_pspdf__highlightedRectangleMinCornerRadius, resources.getDimensionPixelOffset(R.dimen.pspdf__highlighted_rectangle_min_corner_radius));
        this.maxCornerRadius = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.pspdf__LinkAnnotationHighlighter_pspdf__highlightedRectangleMaxCornerRadius, resources.getDimensionPixelOffset(R.dimen.pspdf__highlighted_rectangle_max_corner_radius));
        // Returns the TypedArray for reuse; it has to come after the last read, because the array
        // must not be used once recycled.
        obtainStyledAttributes.recycle();
    }
}
