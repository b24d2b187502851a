// Stand-in for the PDF engine's native cache of a document's annotations, read from its annotation manager.
package com.pspdfkit.framework.jni;

import java.util.ArrayList;

public final class NativeAnnotationCache {
    private final NativeAnnotationManager annotationManager;

    public NativeAnnotationCache(NativeAnnotationManager annotationManager) {
        this.annotationManager = annotationManager;
    }

    public ArrayList<NativeAnnotation> getAnnotations(int pageIndex) {
        return annotationManager.getAnnotations(pageIndex);
    }
}
