/*
 * Base for describing a form element before it exists: the page index and the box it goes in, with
 * subclasses naming the field type.
 */
package com.pspdfkit.forms;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Describes a form element to be added to a page: its page and where on the page it goes.
 */
public abstract class FormElementConfiguration {
    private final int pageIndex;
    @NonNull private final RectF boundingBox;

    protected FormElementConfiguration(int pageIndex, @NonNull RectF boundingBox) {
        this.pageIndex = pageIndex;
        // Copied here and copied again on the way out, so the box can't change after construction.
        this.boundingBox = new RectF(boundingBox);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @NonNull
    public RectF getBoundingBox() {
        return new RectF(boundingBox);
    }

    /** The type of the field the element belongs to. */
    @NonNull
    public abstract FormType getFormType();
}
