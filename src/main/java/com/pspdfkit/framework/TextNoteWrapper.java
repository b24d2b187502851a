/*
 * Clipboard item that carries text as a QuadrilateralAnnotation with a fixed 100 by 100 rect and
 * text size 12. setText edits the contents in place, or replaces an annotation of another kind.
 * Equality and hashing compare only the annotations' contents. canPaste copies the contents to the
 * system clipboard as plain text.
 */
package com.pspdfkit.framework;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.QuadrilateralAnnotation;

import java.util.Objects;

class TextNoteWrapper extends ClipboardItem {

    TextNoteWrapper(String content) {
        setAnnotation(createTextAnnotation(content));
    }

    private QuadrilateralAnnotation createTextAnnotation(String content) {
        QuadrilateralAnnotation annotation = new QuadrilateralAnnotation(0, new RectF(0, 0, 100, 100), content);
        annotation.setTextSize(12);
        return annotation;
    }
    public void setText(String content) {
        Annotation annotation = getAnnotation();
        // An annotation of another type set through ClipboardItem is replaced rather than edited.
        if (annotation instanceof QuadrilateralAnnotation) {
            annotation.setContents(content);
        } else {
            setAnnotation(createTextAnnotation(content));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof TextNoteWrapper)) {
            return false;
        }

        TextNoteWrapper other = (TextNoteWrapper) o;
        // Two wrappers without annotations are equal; a wrapper with one never equals a wrapper
        // without one.
        if (getAnnotation() == null && other.getAnnotation() == null) {
            return true;
        }
        if (getAnnotation() == null || other.getAnnotation() == null) {
            return false;
        }

        return Objects.equals(getAnnotation().getContents(), other.getAnnotation().getContents());
    }

    @Override
    public int hashCode() {
        // Hashes only the contents, which matches equals.
        return Objects.hash(getAnnotation() == null ? 0 : getAnnotation().getContents());
    }

    public TextNoteWrapper(QuadrilateralAnnotation annotation) {
        setAnnotation(annotation);
    }

    @Override
    public boolean canPaste(ClipboardManager clipboardManager) {
        Annotation annotation = getAnnotation();
        if (annotation instanceof QuadrilateralAnnotation) {
            ClipData clipData = ClipData.newPlainText(annotation.getName(), annotation.getContents());
            clipboardManager.setPrimaryClip(clipData);
            return true;
        }
        return false;
    }
}
