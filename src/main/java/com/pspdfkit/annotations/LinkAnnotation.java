package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;

/**
 * A link annotation with an {@link Action} set.
 */
public class LinkAnnotation extends Annotation {

    /**
     * Builds the link from an AnnotationSource; the action is set separately through setAction.
     */
    public LinkAnnotation(AnnotationSource linkProvider) {
        super(linkProvider);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.LINK;
    }

    /**
     * @return the action that is defined by this {@code LinkAnnotation}.
     */
    public Action getAction() {
        // The action is held by the accessor, not by this object's properties.
        return getAccessor().getAction();
    }

    /**
     * Sets the given {@code action} for this {@code LinkAnnotation}.
     *
     * @param action the new action to set.
     */
    public void setAction(Action action) {
        getAccessor().setAction(action);
    }

    public LinkAnnotation(AnnotationData properties, NativeAnnotation nativeAnnotationData) {
        super(properties, nativeAnnotationData);
    }

    public LinkAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @Override
    public void updateBounds(RectF oldPageSize, RectF newPageSize) {
        // Nothing to update.
    }

}
