/*
 * Reads the annotation theme once, in the constructor, into final public fields, so a later theme
 * change needs a new instance. The attributes come from the style the theme names under
 * pspdf__annotationThemeStyle, or from PSPDFKit_AnnotationTheme when the theme names none. Each
 * attribute left unset there falls back to its own library color or dimension resource. Colors are
 * packed ARGB ints and sizes are in pixels.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

/**
 * Colors and sizes of the marks drawn over annotations (link frames, the dashed line preview of shape tools and the
 * guides shown while resizing), read from the theme, with library resources for attributes the theme leaves unset.
 */
public final class AnnotationThemeConfiguration {

    public final int linkFillColor;
    public final int linkStrokeColor;
    public final int linkSelectedFillColor;
    public final int linkSelectedStrokeColor;

    public final int dashedLineColor;
    public final int dashedLineWidth;
    public final int dashedLineExtension;

    public final int guideLineColor;
    public final int guideLineWidth;
    public final int guideLineOffset;

    public AnnotationThemeConfiguration(Context context) {
        Resources resources = context.getResources();
        // A null AttributeSet means no view attributes apply, only the default style attribute and
        // the default style resource.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__AnnotationTheme,
                R.attr.pspdf__annotationThemeStyle, R.style.PSPDFKit_AnnotationTheme);
        linkFillColor = attributes.getColor(R.styleable.pspdf__AnnotationTheme_pspdf__linkFillColor,
                ContextCompat.getColor(context, R.color.pspdf__link_fill_color));
        linkStrokeColor = attributes.getColor(R.styleable.pspdf__AnnotationTheme_pspdf__linkStrokeColor,
                ContextCompat.getColor(context, R.color.pspdf__link_stroke_color));
        linkSelectedFillColor = attributes.getColor(R.styleable.pspdf__AnnotationTheme_pspdf__linkSelectedFillColor,
                ContextCompat.getColor(context, R.color.pspdf__link_selected_fill_color));
        linkSelectedStrokeColor = attributes.getColor(R.styleable.pspdf__AnnotationTheme_pspdf__linkSelectedStrokeColor,
                ContextCompat.getColor(context, R.color.pspdf__link_selected_stroke_color));
        dashedLineColor = attributes.getColor(R.styleable.pspdf__AnnotationTheme_pspdf__dashedLineColor,
                ContextCompat.getColor(context, R.color.pspdf__dashed_line_color));
        // getDimensionPixelSize rounds and keeps a nonzero width at least one pixel wide, so a
        // thin line never disappears. The extension and offsets use getDimensionPixelOffset, which
        // truncates instead.
        dashedLineWidth = attributes.getDimensionPixelSize(R.styleable.pspdf__AnnotationTheme_pspdf__dashedLineWidth,
                resources.getDimensionPixelSize(R.dimen.pspdf__dashed_line_width));
        dashedLineExtension = attributes.getDimensionPixelOffset(R.styleable.pspdf__AnnotationTheme_pspdf__dashedLineExtension,
                resources.getDimensionPixelOffset(R.dimen.pspdf__dashed_line_extension));
        guideLineColor = attributes.getColor(R.styleable.pspdf__AnnotationTheme_pspdf__guideLineColor,
                ContextCompat.getColor(context, R.color.pspdf__guide_line_color));
        guideLineWidth = attributes.getDimensionPixelSize(R.styleable.pspdf__AnnotationTheme_pspdf__guideLineWidth,
                resources.getDimensionPixelSize(R.dimen.pspdf__guide_line_width));
        guideLineOffset = attributes.getDimensionPixelOffset(R.styleable.pspdf__AnnotationTheme_pspdf__guideLineOffset,
                resources.getDimensionPixelOffset(R.dimen.pspdf__guide_line_offset));
        // Recycling must come after the last read, because the TypedArray can't be used
        // afterwards.
        attributes.recycle();
    }
}
