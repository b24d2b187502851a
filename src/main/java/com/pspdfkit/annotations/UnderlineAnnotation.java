package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;

import java.util.List;

/**
 * The {@link UnderlineAnnotation} is a {@link TextMarkupWithTextAnnotation}, so the text it covers can be read.
 * For more information see {@link TextMarkupWithTextAnnotation#getText()}.
 */
public class UnderlineAnnotation extends TextMarkupWithTextAnnotation {

    /**
     * The quad rects are stored at construction, so a null list or a null element throws before
     * the annotation is usable.
     */
    public UnderlineAnnotation(int pageIndex, List<RectF> quadRects) {
        super(pageIndex);
        setQuadRects(quadRects);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.UNDERLINE;
    }

    /**
     * Used when the annotation is built from data already held by a native annotation.
     */
    public UnderlineAnnotation(AnnotationData properties, NativeAnnotation nativeAnnotation) {
        super(properties, nativeAnnotation);
    }

    public UnderlineAnnotation(AnnotationSource properties) {
        super(properties);
    }

}
