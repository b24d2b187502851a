package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;

/**
 * Annotation that holds a note, shown on the page as an icon.
 */
public class NoteAnnotation extends Annotation {
    public static final String COMMENT = "Comment";
    public static final String NOTE = "Note";

    /**
     * Creates a note annotation.
     *
     * @param contents the note's text
     * @param iconName the icon shown for it; null gives the note icon
     */
    public NoteAnnotation(int pageIndex, @NonNull RectF boundingBox, @NonNull String contents, @Nullable String iconName) {
        super(pageIndex);
        Preconditions.checkNotNull(boundingBox, "boundingBox");
        properties.set(9, boundingBox);
        properties.set(3, contents);
        properties.set(10005, iconName != null ? iconName : NOTE);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.NOTE;
    }

    @NonNull
    public String getIconName() {
        return properties.get(10005, String.class, NOTE);
    }

    public void setIconName(@NonNull String iconName) {
        properties.set(10005, iconName);
    }

    @Override
    public void updateBounds(@NonNull RectF oldBounds, @NonNull RectF newBounds) {
    }

    @Override
    NoteAnnotation copy() {
        NoteAnnotation annotation = new NoteAnnotation(new AnnotationSource(getAccessor().getProperties()));
        annotation.getAccessor().prepareForCopy();
        return annotation;
    }

    public NoteAnnotation(@NonNull AnnotationData data, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
    }

    public NoteAnnotation(@NonNull AnnotationSource source) {
        super(source);
    }
}
