/*
 * Maps each style to the annotations that carry it in a HashMap, so styles are matched by their
 * equals and hashCode. attach files an annotation under its current style, and detach removes it
 * from every group.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.style.AnnotationStyle;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps a document's annotations grouped by the named style they carry. An annotation is attached when it
 * is attached to the document with a style or given one, and detached when its style is cleared.
 */
public final class AnnotationStyleManager {
    private final Map<AnnotationStyle, Set<Annotation>> annotationsByStyle = new HashMap<>();

    public synchronized void attach(@NonNull Annotation annotation) {
        // Detaching first drops the annotation from the group of a style it no longer has; with a
        // null style it ends up in no group.
        detach(annotation);
        final AnnotationStyle style = annotation.getStyle();
        if (style == null) {
            return;
        }
        Set<Annotation> annotations = annotationsByStyle.get(style);
        if (annotations == null) {
            // LinkedHashSet keeps attach order within a group.
            annotations = new LinkedHashSet<>();
            annotationsByStyle.put(style, annotations);
        }
        annotations.add(annotation);
    }

    public synchronized void detach(@NonNull Annotation annotation) {
        // Every group is scanned because the old style isn't recorded; groups that become empty
        // stay in the map.
        for (Set<Annotation> annotations : annotationsByStyle.values()) {
            annotations.remove(annotation);
        }
    }
}
