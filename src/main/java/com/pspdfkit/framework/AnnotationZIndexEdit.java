/*
 * Holds one annotation's z-order move: the page index and object number go to AnnotationEdit, and
 * both indexes are stored as given, without checks.
 */
package com.pspdfkit.framework;

/**
 * An edit that moved an annotation in its page's z-order, from one index to another.
 */
public final class AnnotationZIndexEdit extends AnnotationEdit {
    final int oldZIndex;
    final int newZIndex;

    public AnnotationZIndexEdit(int pageIndex, int objectNumber, int oldZIndex, int newZIndex) {
        super(pageIndex, objectNumber);
        this.oldZIndex = oldZIndex;
        this.newZIndex = newZIndex;
    }

    public int getOldZIndex() {
        return oldZIndex;
    }

    public int getNewZIndex() {
        return newZIndex;
    }
}
