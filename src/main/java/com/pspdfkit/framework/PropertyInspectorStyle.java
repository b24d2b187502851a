/*
 * Gathers the property inspector's sizes, colours and search flag. Styled attributes are read
 * first, with resource fallbacks, and the remaining values then come straight from the theme and
 * resources. create is the only way to make an instance, because the constructor is private.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;

import android.content.Context;
import android.content.res.TypedArray;

import com.pspdfkit.framework.utilities.ThemeUtils;

public class PropertyInspectorStyle {
    /**
     * Not final, but assigned only in the constructor.
     */
    private int accentColor;
    private final int itemHeight;
    private final int padding;
    private final int previewItemHeight;
    private final boolean searchVisible;
    private final int textColor;
    private final float textSize;
    private final int verticalPadding;

    public static PropertyInspectorStyle create(Context context) {
        return new PropertyInspectorStyle(context);
    }

    public int getAccentColor() {
        return this.accentColor;
    }

    public int getItemHeight() {
        return this.itemHeight;
    }

    public int getPadding() {
        return this.padding;
    }

    public int getPreviewItemHeight() {
        return this.previewItemHeight;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public int getVerticalPadding() {
        return this.verticalPadding;
    }

    public boolean isSearchVisible() {
        return this.searchVisible;
    }

    private PropertyInspectorStyle(Context context) {
        TypedArray obtainStyledAttributes = BottomSheetStyles.getPropertyInspectorAttributes(context);
        // The pixel size comes from the styled attribute, or from the item height dimension when
        // the theme does not set it.
        this.itemHeight = obtainStyledAttributes.getDimensionPixelSize(R.styleable.pspdf__PropertyInspector_pspdf__itemHeight, context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_item_height));
        // The value read here is not stored.
        obtainStyledAttributes.getColor(R.styleable.pspdf__PropertyInspector_pspdf__backgroundColor, -1);
        this.textColor = obtainStyledAttributes.getColor(R.styleable.pspdf__PropertyInspector_pspdf__textColor, -7829368);
        this.searchVisible = obtainStyledAttributes.getBoolean(R.styleable.pspdf__PropertyInspector_pspdf__searchVisible, false);
        // Recycled once every styled attribute has been read, because a TypedArray must not be
        // used after recycle; the values below do not use it.
        obtainStyledAttributes.recycle();
        // Resolved from the theme's colorAccent, with a colour resource as fallback.
        this.accentColor = ThemeUtils.resolveColor(context, R.attr.colorAccent, R.color.pspdf__color_dark);
        // getDimension keeps the fractional pixel value for text size, while the other sizes use
        // getDimensionPixelSize, which rounds to whole pixels.
        this.textSize = context.getResources().getDimension(R.dimen.pspdf__inspector_text_size);
        this.previewItemHeight = context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_preview_item_height);
        this.padding = context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_padding);
        this.verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_vertical_padding);
    }
}
