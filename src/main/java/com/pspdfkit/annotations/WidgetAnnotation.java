package com.pspdfkit.annotations;

import io.reactivex.Maybe;

import android.graphics.RectF;

import com.pspdfkit.forms.FormElement;
import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.StampImageAppearance;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.Preconditions;

/**
 * Represents PDF widget annotations, which are used for forms.
 */
public class WidgetAnnotation extends LinkAnnotation {

    /**
     * A resource string, when given, becomes the widget's stamp image appearance; with null no
     * appearance resource is set.
     */
    public WidgetAnnotation(AnnotationData properties, String resource,
            NativeAnnotation nativeAnnotationData) {
        super(properties, nativeAnnotationData);
        if (resource != null) {
            StampImageAppearance resourceInternal = new StampImageAppearance(this, resource);
            getAccessor().setAnnotationResource(resourceInternal);
        }
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.WIDGET;
    }

    /** @param color the color, stored without transparency. */
    @Override
    public void setColor(int color) {
        // Any alpha in the given color is dropped, so getColor returns an opaque value.
        color = CommonUtils.makeOpaque(color);

        // The color goes to property 13, the same key read by getColor.
        properties.set(13, color);
    }

    @Override
    public int getColor() {
        return properties.getInt(13, 0);
    }

    /**
     * Returns the {@link FormElement} instance that is associated with this annotation, or {@code null}
     * if the annotation isn't attached to a document.
     */
    public FormElement getFormElement() {
        // Without a document there is no form provider, so null is returned instead of a lookup.
        return document == null
               ? null
               : document.getFormProvider().getFormElementForAnnotation(this);
    }

    public Maybe<FormElement> getFormElementAsync() {
        // Without a document the returned source is empty.
        return document != null
               ? document.getFormProvider().getFormElementForAnnotationAsync(this)
               : Maybe.<FormElement>empty();
    }

    /** Returns the font size of the widget annotation. */
    public float getFontSize() {
        // 0 is returned when no font size is stored under key 1002.
        return properties.getFloat(1002, 0f);
    }

    public WidgetAnnotation(int pageIndex, RectF boundingBox) {
        super(pageIndex);
        Preconditions.checkNotNull(boundingBox, "boundingBox");
        // The bounding box is stored under key 9, the same key CircleAnnotation uses for its
        // bounding box.
        properties.set(9, boundingBox);
    }

}
