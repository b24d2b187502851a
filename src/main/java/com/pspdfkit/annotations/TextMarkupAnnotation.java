package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationInternal;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.FrameworkUtilsKt;
import com.pspdfkit.framework.Quadrilateral;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.utilities.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * An abstract base class for text markup annotations. Provides convenience methods for creating an annotation and
 * retrieving and modifying the annotation's quad rects. Note that {@link #setQuadRects(java.util.List)} won't
 * change the annotation's rectangle.
 */
public abstract class TextMarkupAnnotation extends Annotation {

    protected TextMarkupAnnotation(int pageIndex) {
        super(pageIndex);
    }

    /**
     * Sets the given {@code quadRects} as this annotation's quadrilaterals. The annotation won't be recalculated!
     *
     * @param quadRects the rectangles (QuadRect) of the text.
     */
    public void setQuadRects(List<RectF> quadRects) {
        // Both the list and each element are checked before anything is converted, so a null
        // anywhere fails before the quadrilaterals are replaced.
        Preconditions.checkNotNullWithDetail(quadRects, "rects", "Annotation rectangles may not be null.");
        for (RectF rectangle : quadRects) {
            Preconditions.checkNotNullWithDetail(rectangle, "rects",
                    "Annotation rectangles may not contain a null element");
        }
        AnnotationInternal accessor = getAccessor();
        Preconditions.checkNotNull(quadRects, "rects");
        // Each rectangle becomes an axis-aligned quadrilateral; a rect with left 10, top 50, right
        // 30, bottom 40 gives corners (10,50), (30,50), (10,40), (30,40).
        List<Quadrilateral> quadrilaterals = new ArrayList<>(quadRects.size());
        for (RectF rect : quadRects) {
            Preconditions.checkNotNull(rect, "rect");
            // Corners in the order top left, top right, bottom left, bottom right.
            quadrilaterals.add(new Quadrilateral(rect.left, rect.top, rect.right, rect.top,
                    rect.left, rect.bottom, rect.right, rect.bottom));
        }
        // Only the quadrilaterals change here; the annotation's own rectangle is left as it was.
        accessor.setQuadrilaterals(quadrilaterals);
    }

    /**
     * @return A list of the bounding rectangles of the quadrilaterals contained within the annotation.
     */
    public List<RectF> getQuadRects() {
        // A missing quadrilateral list is returned as an empty, new list, never null.
        List<Quadrilateral> quadrilaterals = getAccessor().getQuadrilaterals();
        if (quadrilaterals == null) {
            return new ArrayList<>();
        }
        Preconditions.checkNotNull(quadrilaterals, "quads");
        List<RectF> rects = new ArrayList<>(quadrilaterals.size());
        for (Quadrilateral quad : quadrilaterals) {
            Preconditions.checkNotNull(quad, "quad");
            // The rect takes the smallest x as left and the largest y as top, so top is above
            // bottom in page coordinates; corners (10,50), (30,50), (10,40), (30,40) give left 10,
            // top 50, right 30, bottom 40.
            rects.add(new RectF(FrameworkUtilsKt.min(quad.x1, quad.x2, quad.x3, quad.x4),
                    FrameworkUtilsKt.max(new float[]{quad.y1, quad.y2, quad.y3, quad.y4}),
                    FrameworkUtilsKt.max(new float[]{quad.x1, quad.x2, quad.x3, quad.x4}),
                    FrameworkUtilsKt.min(quad.y1, quad.y2, quad.y3, quad.y4)));
        }
        return rects;
    }

    @Override
    public boolean isEditable() {
        // Text markup annotations always report themselves as not editable.
        return false;
    }

    protected TextMarkupAnnotation(AnnotationData properties, NativeAnnotation nativeAnnotation) {
        super(properties, nativeAnnotation);
    }

    public TextMarkupAnnotation(AnnotationSource properties) {
        super(properties);
    }
}
