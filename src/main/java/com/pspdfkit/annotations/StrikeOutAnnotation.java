/*
 * Strikeout text markup. The page constructor hands the given quad rectangles to setQuadRects, and
 * the other two constructors build the annotation from native data or from an annotation source.
 * The type reported is always STRIKEOUT.
 */
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.jni.NativeAnnotation;

import java.util.List;

public class StrikeOutAnnotation extends TextMarkupWithTextAnnotation {
    public StrikeOutAnnotation(int pageIndex, @NonNull List<RectF> quadRects) {
        super(pageIndex);
        setQuadRects(quadRects);
    }

    @NonNull
    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.STRIKEOUT;
    }

    public StrikeOutAnnotation(@NonNull AnnotationData data, @NonNull NativeAnnotation nativeAnnotation) {
        super(data, nativeAnnotation);
    }

    public StrikeOutAnnotation(@NonNull AnnotationSource source) {
        super(source);
    }
}
