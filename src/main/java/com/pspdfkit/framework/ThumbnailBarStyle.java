package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import com.pspdfkit.AttrIds;
import com.pspdfkit.ColorIds;
import com.pspdfkit.DimenRes;
import com.pspdfkit.StyleIds;
import com.pspdfkit.Styleable;

public class ThumbnailBarStyle {
    public int borderColor;
    public int selectedBorderColor;
    public int thumbnailHeight;
    public int thumbnailWidth;
    public boolean usePageAspectRatio;
    private static final int[] defaultAttrs = Styleable.pspdf__ScrollableThumbnailBar;
    private static final int defaultStyleAttr = AttrIds.pspdf__scrollableThumbnailBarStyle;
    private static final int defaultStyleRes = StyleIds.PSPDFKit_ScrollableThumbnailBar;

    public ThumbnailBarStyle(Context context) {
        // Theme values take precedence, then the default style attribute, then the built-in style;
        // null means no XML attributes.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(null, defaultAttrs, defaultStyleAttr, defaultStyleRes);
        // Fallbacks are used when the theme defines no value.
        this.borderColor = attributes.getColor(Styleable.pspdf__ScrollableThumbnailBar_pspdf__thumbnailBorderColor, ContextCompat.getColor(context, android.R.color.black));
        this.selectedBorderColor = attributes.getColor(Styleable.pspdf__ScrollableThumbnailBar_pspdf__thumbnailSelectedBorderColor, ContextCompat.getColor(context, ColorIds.pspdf__color));
        this.thumbnailWidth = attributes.getDimensionPixelSize(Styleable.pspdf__ScrollableThumbnailBar_pspdf__thumbnailWidth, context.getResources().getDimensionPixelSize(DimenRes.pspdf__scrollable_thumbnail_width));
        this.thumbnailHeight = attributes.getDimensionPixelSize(Styleable.pspdf__ScrollableThumbnailBar_pspdf__thumbnailHeight, context.getResources().getDimensionPixelSize(DimenRes.pspdf__scrollable_thumbnail_height));
        // Page aspect ratio is used unless a style turns it off.
        this.usePageAspectRatio = attributes.getBoolean(Styleable.pspdf__ScrollableThumbnailBar_pspdf__usePageAspectRatio, true);
        // The TypedArray must be recycled and cannot be read afterwards.
        attributes.recycle();
    }
}
