// Stand-in for the PDF engine's native annotation manager: keeps the annotations added to a document,
// page by page, in memory, and gives each an id when it is attached.
package com.pspdfkit.framework.jni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NativeAnnotationManager {
    private final NativeDocument document;
    private final HashMap<Integer, List<NativeAnnotation>> annotationsByPage = new HashMap<>();
    private long nextAnnotationId = 1;

    NativeAnnotationManager(NativeDocument document) {
        this.document = document;
    }

    public NativeDocument getDocument() {
        return document;
    }

    /** Creates a native annotation of the given type on the page and attaches it. */
    public synchronized NativeAnnotation createAnnotation(int pageIndex, NativeAnnotationType type) {
        NativeAnnotation annotation = new NativeAnnotation(type);
        attachToDocumentIfNotAttached(annotation, pageIndex, null);
        return annotation;
    }

    /** Adds the annotation to the page unless it is already attached; the object number becomes its id when given. */
    public synchronized void attachToDocumentIfNotAttached(NativeAnnotation annotation, Integer pageIndex, Integer objectNumber) {
        if (annotation.getAnnotationId() != null) {
            return;
        }
        int page = pageIndex != null ? pageIndex : 0;
        long id = objectNumber != null ? objectNumber : nextAnnotationId;
        nextAnnotationId = Math.max(nextAnnotationId, id) + 1;
        annotation.setAnnotationId(id);
        annotation.setAbsolutePageIndex(page);
        List<NativeAnnotation> onPage = annotationsByPage.get(page);
        if (onPage == null) {
            onPage = new ArrayList<>();
            annotationsByPage.put(page, onPage);
        }
        onPage.add(annotation);
    }

    /** The annotation's properties live in the native object itself, so there is nothing further to write. */
    public synchronized void synchronizeAnnotationToBackend(NativeAnnotation annotation, boolean inEditModeChanged) {
    }

    public synchronized ArrayList<NativeAnnotation> getAnnotations(int pageIndex) {
        List<NativeAnnotation> onPage = annotationsByPage.get(pageIndex);
        return onPage != null ? new ArrayList<>(onPage) : new ArrayList<NativeAnnotation>();
    }

    public synchronized NativeAnnotation getAnnotation(int pageIndex, long annotationId) {
        for (NativeAnnotation annotation : getAnnotations(pageIndex)) {
            if (annotation.getAnnotationId() == annotationId) {
                return annotation;
            }
        }
        return null;
    }

    public synchronized boolean removeAnnotation(NativeAnnotation annotation) {
        Integer page = annotation.getAbsolutePageIndex();
        List<NativeAnnotation> onPage = page != null ? annotationsByPage.get(page) : null;
        boolean removed = onPage != null && onPage.remove(annotation);
        if (removed) {
            annotation.setAnnotationId(null);
            annotation.setAbsolutePageIndex(null);
        }
        return removed;
    }
}
