/*
 * Gives line annotations a note hinter. It passes centered horizontal and vertical alignments to
 * PositionedNoteHinter and adds nothing else.
 */
package com.pspdfkit.ui.handles;

import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.Annotation;

public class LineNoteHinter extends PositionedNoteHinter {

    public LineNoteHinter(Drawable drawable, Annotation annotation, NoteHinterStyle noteHinterStyle) {
        super(drawable, annotation, noteHinterStyle, HorizontalAlignment.CENTER, VerticalAlignment.CENTER);
    }
}
