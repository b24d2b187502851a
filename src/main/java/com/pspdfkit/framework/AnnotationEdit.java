/*
 * Keeps the two ints that locate the edited annotation, fixed at construction and readable within
 * the package, while subclasses supply what the edit does.
 */
package com.pspdfkit.framework;

/**
 * One undoable edit of an annotation, which is named by its page index and its object number (annotation id).
 */
public abstract class AnnotationEdit extends Edit {
    final int pageIndex;
    final int objectNumber;

    protected AnnotationEdit(int pageIndex, int objectNumber) {
        this.pageIndex = pageIndex;
        this.objectNumber = objectNumber;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getObjectNumber() {
        return objectNumber;
    }
}
