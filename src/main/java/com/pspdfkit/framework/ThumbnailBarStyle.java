/*
 * Reads the scrollable thumbnail bar's look from the theme once, at construction, into public
 * mutable fields. These are the border and selected-border colors, the thumbnail width and height,
 * and whether the page aspect ratio is used. Each value falls back to a fixed color, a dimension
 * resource or true when the theme does not set it.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;


public class ThumbnailBarStyle {
    public int borderColor;
    public int selectedBorderColor;
    public int thumbnailHeight;
    public int thumbnailWidth;
    public boolean usePageAspectRatio;
    private static final int[] defaultAttrs = R.styleable.pspdf__ScrollableThumbnailBar;
    private static final int defaultStyleAttr = R.attr.pspdf__scrollableThumbnailBarStyle;
    private static final int defaultStyleRes = R.style.PSPDFKit_ScrollableThumbnailBar;

    public ThumbnailBarStyle(Context context) {
        // With no AttributeSet, values come from the style named by the theme attribute
        // pspdf__scrollableThumbnailBarStyle, or else from PSPDFKit_ScrollableThumbnailBar.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(null, defaultAttrs, defaultStyleAttr, defaultStyleRes);
        this.borderColor = attributes.getColor(R.styleable.pspdf__ScrollableThumbnailBar_pspdf__thumbnailBorderColor, ContextCompat.getColor(context, android.R.color.black));
        this.selectedBorderColor = attributes.getColor(R.styleable.pspdf__ScrollableThumbnailBar_pspdf__thumbnailSelectedBorderColor, ContextCompat.getColor(context, R.color.pspdf__color));
        this.thumbnailWidth = attributes.getDimensionPixelSize(R.styleable.pspdf__ScrollableThumbnailBar_pspdf__thumbnailWidth, context.getResources().getDimensionPixelSize(R.dimen.pspdf__scrollable_thumbnail_width));
        this.thumbnailHeight = attributes.getDimensionPixelSize(R.styleable.pspdf__ScrollableThumbnailBar_pspdf__thumbnailHeight, context.getResources().getDimensionPixelSize(R.dimen.pspdf__scrollable_thumbnail_height));
        this.usePageAspectRatio = attributes.getBoolean(R.styleable.pspdf__ScrollableThumbnailBar_pspdf__usePageAspectRatio, true);
        // The TypedArray is recycled only after every value has been read out of it.
        attributes.recycle();
    }
}
