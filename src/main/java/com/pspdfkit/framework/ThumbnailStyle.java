/*
 * Reads the thumbnail bar's look once, in the constructor, from the current theme. The theme's
 * pspdf__thumbnailBarStyle attribute is used first, then the PSPDFKit_ThumbnailBar style, and then
 * a library colour, dimension or true for any value that neither sets. Afterwards the public
 * fields hold plain colour and pixel values, which callers may overwrite.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

/**
 * The look of the static thumbnail bar: its background, the border of the thumbnails and their size,
 * read from the theme's thumbnail bar style. The bar changes the fields when its setters are called.
 */
public class ThumbnailStyle {
    public int backgroundColor;
    public int borderColor;
    public int thumbnailHeight;
    public int thumbnailWidth;
    public boolean usePageAspectRatio;

    public ThumbnailStyle(Context context) {
        // The attribute set is null, so values come only from the theme attribute and the default
        // style, never from a view's XML attributes.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__ThumbnailBar, R.attr.pspdf__thumbnailBarStyle, R.style.PSPDFKit_ThumbnailBar);
        this.backgroundColor = attributes.getColor(R.styleable.pspdf__ThumbnailBar_pspdf__backgroundColor, ContextCompat.getColor(context, R.color.pspdf__thumbnail_bar_background));
        this.borderColor = attributes.getColor(R.styleable.pspdf__ThumbnailBar_pspdf__thumbnailBorderColor, ContextCompat.getColor(context, android.R.color.black));
        this.thumbnailWidth = attributes.getDimensionPixelSize(R.styleable.pspdf__ThumbnailBar_pspdf__thumbnailWidth, context.getResources().getDimensionPixelSize(R.dimen.pspdf__static_thumbnail_width));
        this.thumbnailHeight = attributes.getDimensionPixelSize(R.styleable.pspdf__ThumbnailBar_pspdf__thumbnailHeight, context.getResources().getDimensionPixelSize(R.dimen.pspdf__static_thumbnail_height));
        this.usePageAspectRatio = attributes.getBoolean(R.styleable.pspdf__ThumbnailBar_pspdf__usePageAspectRatio, true);
        // Every value has been copied out by this point; a recycled TypedArray must not be read
        // again.
        attributes.recycle();
    }
}
