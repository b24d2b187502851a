package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;

/**
 * A listener that's notified when an annotation property changes.
 */
@KeepAllowObfuscation
public interface AnnotationPropertyListener {
    /**
     * propertyName is an int code, not a string; oldValue and newValue are passed as Object.
     */
    void onAnnotationPropertyChange(Annotation annotation, int propertyName, Object oldValue, Object newValue);
}
