package com.pspdfkit.ui.handles;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import com.pspdfkit.AttrIds;
import com.pspdfkit.ColorIds;
import com.pspdfkit.DimenRes;
import com.pspdfkit.DrawableResources;
import com.pspdfkit.IntegerRes;
import com.pspdfkit.StyleIds;
import com.pspdfkit.Styleable;

public class NoteHinterStyle {

    public final boolean useIntrinsicSize;
    public final int width;
    public final int height;
    public final int color;
    public final int alpha;
    public final int textMarkupLeftPadding;
    /**
     * This is the only field that is not final, so it may be changed after construction.
     */
    public int iconResId;

    public NoteHinterStyle(Context context) {
        // Values come from the theme style, with the resource defaults below used when an
        // attribute is missing.
        int defaultStyleId = StyleIds.PSPDFKit_AnnotationNoteHinter;

        final Resources resources = context.getResources();
        final TypedArray a = context.getTheme().obtainStyledAttributes(null, Styleable.pspdf__AnnotationNoteHinter,
                AttrIds.pspdf__annotationNoteHinterStyle, defaultStyleId);

        useIntrinsicSize = a.getBoolean(Styleable.pspdf__AnnotationNoteHinter_pspdf__useNoteHinterIntrinsicSize, false);
        width = a.getDimensionPixelSize(Styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterWidth,
                resources.getDimensionPixelSize(DimenRes.pspdf__annotation_note_hinter_width));
        height = a.getDimensionPixelSize(Styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterHeight,
                resources.getDimensionPixelSize(DimenRes.pspdf__annotation_note_hinter_height));
        color = a.getColor(Styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterColor,
                ContextCompat.getColor(context, ColorIds.pspdf__annotation_note_hinter_color));
        alpha = a.getInteger(Styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterAlpha,
                resources.getInteger(IntegerRes.pspdf__annotation_note_hinter_alpha));
        textMarkupLeftPadding = a.getDimensionPixelSize(Styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterTextMarkupLeftPadding,
                resources.getDimensionPixelSize(DimenRes.pspdf__annotation_note_hinter_text_markup_left_padding));
        iconResId = a.getResourceId(Styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterIcon, DrawableResources.pspdf__ic_note);
        // The TypedArray must be recycled after the last read; reading from it afterwards is not
        // allowed.
        a.recycle();
    }
}
