/*
 * Helpers for placing annotation views on a page and for drawing with blend modes.
 * createLayoutParams reuses a view's media layout params, or creates new ones in PDF space. It
 * then sets the page rect to the union of all bounding boxes when the view provides several
 * annotations, or to the single annotation's box otherwise. Non-resizable types keep a fixed
 * screen size and are centered when that is forced or when they carry NOZOOM. The blend helpers
 * turn a BlendMode into a PorterDuff transfer mode on a reset paint, into its inverse, or into a
 * background color.
 */
package com.pspdfkit.framework;

import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationFlag;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BlendMode;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class AnnotationViewUtils {

    //region Helpers : Statics
    private static final EnumSet<AnnotationType> NON_RESIZABLE_TYPES =
            EnumSet.of(AnnotationType.NOTE, AnnotationType.FILE, AnnotationType.SOUND, AnnotationType.STAMP);
    //endregion

    //region Helpers

    public static void updateLayoutParams(AnnotationView<?> annotationView) {
        // Passes forceCentered as false, so only the NOZOOM flag can pin a view's size here.
        annotationView.getView().setLayoutParams(createLayoutParams(annotationView, false));
    }

    /**
     * MULTIPLY and SCREEN swap; any other mode is returned unchanged.
     */
    public static BlendMode invertBlendMode(BlendMode blendMode) {
        if (blendMode == BlendMode.MULTIPLY) {
            return BlendMode.SCREEN;
        } else if (blendMode == BlendMode.SCREEN) {
            return BlendMode.MULTIPLY;
        } else {
            return blendMode;
        }
    }

    public static PageLayoutParams.MediaLayoutParams createLayoutParams(AnnotationView<?> annotationView, final boolean forceCentered) {
        PageLayoutParams.MediaLayoutParams layoutParams;
        // Existing media params are changed in place, and the same object is returned.
        if (annotationView.getView().getLayoutParams() instanceof PageLayoutParams.MediaLayoutParams) {
            layoutParams = (PageLayoutParams.MediaLayoutParams) annotationView.getView().getLayoutParams();
        } else {
            layoutParams = new PageLayoutParams.MediaLayoutParams(new PageRect(), PageLayoutParams.MediaLayoutParams.CoordinateSpace.PDF);
        }

        RectF bbox = null;
        if (annotationView instanceof AnnotationsProvider) {
            List<? extends Annotation> annotations = ((AnnotationsProvider) annotationView).getAnnotations();
            // A provider with no annotations gets an empty rect instead of keeping its old one.
            if (annotations.isEmpty()) {
                bbox = new RectF();
            } else {
                List<RectF> shapeBoxes = new ArrayList<>(annotations.size());
                for (Annotation annotation : annotations) {
                    shapeBoxes.add(annotation.getBoundingBox());
                }
                bbox = FrameworkUtilsKt.unionRects(shapeBoxes);
            }
        } else {
            Annotation annotation = annotationView.getAnnotation();
            if (annotation != null) {
                bbox = annotation.getBoundingBox();
                // e.g. a STAMP with NOZOOM gets a fixed size and a CENTER anchor, while an INK
                // with NOZOOM stays TOP_LEFT because INK is not in the set.
                boolean keepsFixedSize = NON_RESIZABLE_TYPES.contains(annotation.getAnnotationType()) &&
                        (forceCentered || annotation.hasFlag(AnnotationFlag.NOZOOM));
                layoutParams.fixedScreenSize = keepsFixedSize;
                layoutParams.anchor = keepsFixedSize ? PageLayoutParams.MediaLayoutParams.Anchor.CENTER : PageLayoutParams.MediaLayoutParams.Anchor.TOP_LEFT;
            }
        }

        // bbox stays null only for a view without an annotation, which keeps its previous page
        // rect.
        if (bbox != null) {
            layoutParams.pageRect.set(bbox);
        }

        return layoutParams;
    }

    public static Paint applyBlendMode(Paint temp, BlendMode blendMode) {
        // A passed-in paint is reset first, so any earlier color or transfer mode is cleared.
        if (temp == null) {
            temp = new Paint();
        } else {
            temp.reset();
        }

        // NORMAL leaves no transfer mode set; unlisted modes fall to SRC.
        if (blendMode != BlendMode.NORMAL) {
            Mode mode;
            switch (blendMode) {
                case MULTIPLY:
                    mode = Mode.MULTIPLY;
                    break;
                case SCREEN:
                    mode = Mode.SCREEN;
                    break;
                case OVERLAY:
                    mode = Mode.OVERLAY;
                    break;
                case DARKEN:
                    mode = Mode.DARKEN;
                    break;
                case LIGHTEN:
                    mode = Mode.LIGHTEN;
                    break;
                default:
                    mode = Mode.SRC;
                    break;
            }

            temp.setXfermode(new PorterDuffXfermode(mode));
        }
        return temp;
    }

    public static
    int getBlendModeBackgroundColor(BlendMode blendMode) {
        // These are the neutral colors for each blend: white leaves MULTIPLY unchanged and black
        // leaves SCREEN unchanged; other modes get full transparency.
        switch (blendMode) {
            case MULTIPLY:
                return 0xFFFFFFFF;
            case SCREEN:
                return 0xFF000000;
            default:
                return 0x00000000;
        }
    }

    //endregion
}
