/*
 * Keeps an annotation through a weak reference and hands it out as a requested type. Callers must
 * handle null on every call, because the annotation can be collected between calls.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.framework.jni.NativePlatformAnnotation;

import java.lang.ref.WeakReference;

/**
 * Holds its annotation only weakly, so this native-side handle never keeps the annotation alive.
 */
public class WeakAnnotationReference extends NativePlatformAnnotation {
    private final WeakReference<Annotation> annotationRef;

    public WeakAnnotationReference(Annotation annotation) {
        this.annotationRef = new WeakReference(annotation);
    }

    /**
     * Returns null once the annotation has been collected or when it is not of the requested
     * class.
     */
    public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        Annotation widget = this.annotationRef.get();
        // isInstance is false for null, so a collected annotation and an annotation of the wrong
        // class both give null without a cast exception.
        return annotationClass.isInstance(widget) ? (T) widget : null;
    }
}
