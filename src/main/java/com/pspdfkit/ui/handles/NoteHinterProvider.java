/*
 * Supplies the note hinter drawables for each page and caches them per page index. On each
 * getDrawables call it walks the page's current annotations and skips those that are not
 * content-editable. It reuses the cached hinter for an annotation by identity, refreshing its
 * bounds, or creates one whose subclass depends on the annotation type. Hinters whose annotation
 * is gone are released, and the new list replaces the cache. The annotation listener callbacks
 * only invalidate the provider; the rebuilding happens on the next getDrawables call.
 */
package com.pspdfkit.ui.handles;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.TextMarkupAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.ui.drawable.DrawableItem;
import com.pspdfkit.ui.drawable.DrawableProvider;

import java.util.ArrayList;
import java.util.List;

public class NoteHinterProvider extends DrawableProvider implements AnnotationProvider.AnnotationListener {

    /**
     * Holds one list per page index. It is read and replaced only inside the synchronized
     * getDrawables.
     */
    private final androidx.collection.SparseArrayCompat<List<NoteHinter>> hintersByPage = new androidx.collection.SparseArrayCompat<>();
    private final NoteHinterStyle hinterStyle;
    private final Drawable hinterDrawable;

    public NoteHinterProvider(Context context) {
        hinterStyle = new NoteHinterStyle(context);
        // Can be null if the style's icon resource does not resolve; getDrawables then returns no
        // hinters at all.
        hinterDrawable = ContextCompat.getDrawable(context, hinterStyle.iconResId);
    }

    /**
     * Matches by reference, not equals, so a different Annotation object describing the same
     * annotation gets a new hinter. A null list, meaning a page not yet cached, yields null.
     */
    private NoteHinter findHinter(List<NoteHinter> hinters,
                                  Annotation annotation) {
        if (hinters == null) return null;
        for (NoteHinter hinter : hinters) {
            if (hinter.annotation == annotation) return hinter;
        }
        return null;
    }

    /**
     * Changes to annotations that are not content-editable never invalidate, because getDrawables
     * would skip them anyway.
     */
    private void invalidateForAnnotation(Annotation annotation) {
        if (AnnotationUtils.isContentEditable(annotation)) {
            invalidate();
        }
    }

    /**
     * Synchronized so that two calls for the same page cannot both read the old cached list and
     * each release or replace the other's hinters.
     */
    @Override
    public synchronized List<? extends DrawableItem> getDrawables(Context context,
                                                                  PdfDocument document,
                                                                  int pageIndex) {
        final List<DrawableItem> hinters = new ArrayList<>();

        if (hinterDrawable == null) return hinters;

        final List<NoteHinter> pageHinters = hintersByPage.get(pageIndex);
        final List<? extends Annotation> annotations = document.getAnnotationProvider()
                .getAnnotations(pageIndex);
        for (Annotation annotation : annotations) {
            // Only content-editable annotations get a hinter; others are dropped before any cache
            // lookup.
            if (!AnnotationUtils.isContentEditable(annotation)) continue;

            NoteHinter hinter = findHinter(pageHinters, annotation);
            if (hinter == null) {
                // Ink, polygon and polyline are tested before the instanceof check, so they always
                // go to MultilineNoteHinter. Types matching no branch leave hinter null and get no
                // drawable.
                if (annotation.getAnnotationType() == AnnotationType.INK ||
                        annotation.getAnnotationType() == AnnotationType.POLYGON ||
                        annotation.getAnnotationType() == AnnotationType.POLYLINE) {
                    hinter = new MultilineNoteHinter(hinterDrawable, annotation, hinterStyle);
                } else if (annotation instanceof TextMarkupAnnotation) {
                    hinter = new AnnotationCornerHandle(hinterDrawable, annotation, hinterStyle);
                } else if (annotation.getAnnotationType() == AnnotationType.LINE) {
                    hinter = new LineNoteHinter(hinterDrawable, annotation, hinterStyle);
                } else if (annotation.getAnnotationType() == AnnotationType.SQUARE ||
                        annotation.getAnnotationType() == AnnotationType.CIRCLE) {
                    hinter = new ShapeNoteHinter(hinterDrawable, annotation, hinterStyle);
                } else if (annotation.getAnnotationType() == AnnotationType.STAMP) {
                    hinter = new StampNoteHinter(hinterDrawable, annotation, hinterStyle);
                }
            } else {
                // A cached hinter is kept but its anchor is re-read, which covers annotation
                // changes its own listener did not catch.
                hinter.updateBounds();
            }
            if (hinter != null) {
                hinters.add(hinter);
            }
        }

        if (pageHinters != null) {
            // After removing the hinters that are still in use, only those whose annotation is no
            // longer returned or no longer editable remain; they are released so their listeners
            // are unregistered.
            pageHinters.removeAll(hinters);

            for (NoteHinter hinter : pageHinters) {
                hinter.release();
            }
        }

        // The cache stores its own copy, so changes a caller makes to the returned list do not
        // alter it. The double cast holds because only NoteHinter instances are ever added.
        hintersByPage.put(pageIndex, new ArrayList<>((List<NoteHinter>) (List<?>) hinters));
        return hinters;
    }

    //
    // AnnotationProviderListener Callbacks
    //

    @Override
    public void onAnnotationCreated(Annotation annotation) {
        invalidateForAnnotation(annotation);
    }

    @Override
    public void onAnnotationUpdated(Annotation annotation) {
        invalidateForAnnotation(annotation);
    }

    @Override
    public void onAnnotationRemoved(Annotation annotation) {
        invalidateForAnnotation(annotation);
    }

    @Override
    public void onAnnotationZOrderChanged(int pageIndex,
                                          List<Annotation> oldOrder,
                                          List<Annotation> newOrder) {
        // Invalidates whatever the annotation is, unlike the other callbacks, which check
        // editability first.
        invalidate();
    }
}
