package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;

import java.util.List;

/**
 * The {@link HighlightAnnotation} is a {@link TextMarkupWithTextAnnotation}, so the text it covers can be read.
 * For more information see {@link TextMarkupWithTextAnnotation#getText()}.
 */
public class HighlightAnnotation extends TextMarkupWithTextAnnotation {

    /**
     * The quad rects are stored at construction, so a null list or a null element throws here.
     */
    public HighlightAnnotation(int pageIndex, List<RectF> quadRects) {
        super(pageIndex);
        setQuadRects(quadRects);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.HIGHLIGHT;
    }

    public HighlightAnnotation(AnnotationData properties, NativeAnnotation nativeAnnotation) {
        super(properties, nativeAnnotation);
    }

    public HighlightAnnotation(AnnotationSource properties) {
        super(properties);
    }

}
