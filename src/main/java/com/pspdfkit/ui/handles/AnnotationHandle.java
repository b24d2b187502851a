/*
 * Abstract `NoteHinter` subtype with no members of its own. It passes the drawable, annotation and
 * style to the `NoteHinter` constructor unchanged, so all sizing and placement come from there.
 */
package com.pspdfkit.ui.handles;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

/**
 * A note hinter fixed to a spot of its annotation's outline (such as a corner) rather than to a
 * point of its content.
 */
public abstract class AnnotationHandle extends NoteHinter {

    protected AnnotationHandle(@NonNull Drawable drawable, @NonNull Annotation annotation, @NonNull NoteHinterStyle handleStyle) {
        // Size and centring offsets are fixed in the `NoteHinter` constructor; subclasses place
        // the anchor.
        super(drawable, annotation, handleStyle);
    }
}
