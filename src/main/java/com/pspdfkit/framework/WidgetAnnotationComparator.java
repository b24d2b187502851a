/*
 * Comparator that ranks annotations only by whether they are widget annotations and ignores the
 * PageEditor it is given.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;

import java.util.Comparator;

/** Orders widget annotations after all other annotations. */
class WidgetAnnotationComparator implements Comparator<Annotation> {

    /**
     * The PageEditor argument is neither stored nor used.
     */
    WidgetAnnotationComparator(PageEditor pageEditor) {
    }

    boolean isWidgetAnnotation(Annotation annotation) {
        // The constant goes first in equals, so a null type counts as not a widget, but a null
        // annotation still throws.
        return AnnotationType.WIDGET.equals(annotation.getAnnotationType());
    }

    @Override
    public int compare(Annotation annotation, Annotation annotation2) {
        if (isWidgetAnnotation(annotation) && !isWidgetAnnotation(annotation2)) {
            return 1;
        }
        // Traced: widget vs widget gives 0, non-widget vs non-widget gives 0, and non-widget vs
        // widget gives -1; a stable sort therefore keeps the original order inside each group.
        if (isWidgetAnnotation(annotation) || !isWidgetAnnotation(annotation2)) {
            return 0;
        }
        return -1;
    }
}
