/*
 * Gives stamp annotations a note hinter, aligned to the right and vertically centered through
 * PositionedNoteHinter, the same as shapes.
 */
package com.pspdfkit.ui.handles;

import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.Annotation;

public class StampNoteHinter extends PositionedNoteHinter {

    public StampNoteHinter(Drawable drawable, Annotation annotation, NoteHinterStyle noteHinterStyle) {
        super(drawable, annotation, noteHinterStyle, HorizontalAlignment.RIGHT, VerticalAlignment.CENTER);
    }
}
