/*
 * Gives square and circle annotations a note hinter, aligned to the right and vertically centered
 * through PositionedNoteHinter.
 */
package com.pspdfkit.ui.handles;

import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.Annotation;

public class ShapeNoteHinter extends PositionedNoteHinter {

    public ShapeNoteHinter(Drawable drawable, Annotation annotation, NoteHinterStyle noteHinterStyle) {
        super(drawable, annotation, noteHinterStyle, HorizontalAlignment.RIGHT, VerticalAlignment.CENTER);
    }
}
