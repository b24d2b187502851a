/*
 * Reads the note hinter's size, color, alpha, text markup padding and icon from the theme. Each
 * value falls back to a library resource when the theme style does not set the attribute. The
 * provider builds one instance and shares it with every hinter it creates.
 */
package com.pspdfkit.ui.handles;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

public class NoteHinterStyle {

    /**
     * false unless the theme sets it; the flag is only stored here.
     */
    public final boolean useIntrinsicSize;
    public final int width;
    public final int height;
    public final int color;
    public final int alpha;
    public final int textMarkupLeftPadding;
    /**
     * Not final, unlike the other fields, so it can still be changed after construction.
     * NoteHinterProvider reads it once, in its constructor.
     */
    public int iconResId;

    public NoteHinterStyle(Context context) {
        int defaultStyleId = R.style.PSPDFKit_AnnotationNoteHinter;

        final Resources resources = context.getResources();
        // Resolution order is the theme attribute pspdf__annotationNoteHinterStyle first, then the
        // default style when the theme does not set it. A null attribute set means no XML values
        // are involved.
        final TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__AnnotationNoteHinter,
                R.attr.pspdf__annotationNoteHinterStyle, defaultStyleId);

        useIntrinsicSize = a.getBoolean(R.styleable.pspdf__AnnotationNoteHinter_pspdf__useNoteHinterIntrinsicSize, false);
        width = a.getDimensionPixelSize(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterWidth,
                resources.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_width));
        height = a.getDimensionPixelSize(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterHeight,
                resources.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_height));
        color = a.getColor(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterColor,
                ContextCompat.getColor(context, R.color.pspdf__annotation_note_hinter_color));
        alpha = a.getInteger(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterAlpha,
                resources.getInteger(R.integer.pspdf__annotation_note_hinter_alpha));
        textMarkupLeftPadding = a.getDimensionPixelSize(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterTextMarkupLeftPadding,
                resources.getDimensionPixelSize(R.dimen.pspdf__annotation_note_hinter_text_markup_left_padding));
        // If the theme names no icon, pspdf__ic_note is used.
        iconResId = a.getResourceId(R.styleable.pspdf__AnnotationNoteHinter_pspdf__noteHinterIcon, R.drawable.pspdf__ic_note);
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // after recycle.
        a.recycle();
    }
}
