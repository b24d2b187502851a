/*
 * Tracks every view it hands out in one list. obtainView first looks for a tracked view of an
 * equal annotation and only then creates one. recycleView removes a view from the list and
 * releases it. Subclasses can reach the shared context, fragment, configuration and list through
 * the getters, and can veto tracking by overriding prepareAnnotationView.
 */
package com.pspdfkit.framework;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.ui.PdfFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment's default factory of annotation views: an annotation that needs a view of its own
 * (while it is selected or edited) is shown by a view that renders it, an image stamp by one that
 * loads its image. It keeps the views it has handed out until they are recycled.
 */
public class DefaultAnnotationHandler implements AnnotationHandler {
    @NonNull private final Context context;
    @NonNull private final PdfFragment fragment;
    @NonNull private final ViewerConfiguration configuration;
    /**
     * Searched linearly with Annotation.equals, so hasView and obtainView cost grows with the
     * number of views kept.
     */
    @NonNull private final List<AnnotationView<?>> annotationViews = new ArrayList<>();

    public DefaultAnnotationHandler(@NonNull Context context, @NonNull PdfFragment fragment, @NonNull ViewerConfiguration configuration) {
        this.context = context;
        this.fragment = fragment;
        this.configuration = configuration;
    }

    @NonNull
    protected Context getContext() {
        return context;
    }

    @NonNull
    protected PdfFragment getFragment() {
        return fragment;
    }

    @NonNull
    protected ViewerConfiguration getConfiguration() {
        return configuration;
    }

    /** The views handed out and not yet recycled. */
    @NonNull
    protected List<AnnotationView<?>> getAnnotationViews() {
        return annotationViews;
    }

    /** Whether a view handed out for the annotation is still in use. */
    @Override
    public boolean hasView(@NonNull Annotation annotation) {
        // This only sees tracked views. A view whose preparation failed is never found here.
        return findView(annotation) != null;
    }

    @Nullable
    @Override
    public AnnotationView obtainView(@NonNull Annotation annotation) {
        final AnnotationView<?> existing = findView(annotation);
        // Reusing the existing view keeps each annotation at one view while it stays tracked.
        return existing != null ? existing : createAnnotationView(annotation);
    }

    @Override
    public void recycleView(@NonNull AnnotationView annotationView) {
        removeAnnotationView(annotationView);
    }

    @Nullable
    private AnnotationView<?> findView(@NonNull Annotation annotation) {
        for (AnnotationView<?> annotationView : annotationViews) {
            if (annotation.equals(annotationView.getAnnotation())) {
                return annotationView;
            }
        }
        return null;
    }

    @NonNull
    public AnnotationView<?> createAnnotationView(@NonNull Annotation annotation) {
        final PdfDocument document = fragment.getDocument();
        if (document == null) {
            // Creating a view needs the loaded document, because both view kinds take it in their
            // constructors.
            throw new IllegalStateException("Annotation view can be created only while document is loaded!");
        }
        final RenderedAnnotationView annotationView;
        // The cast to StampAnnotation happens only after the type check, so it cannot fail for
        // other annotation types. Image stamps get ResourceAnnotationView, which is assigned as a
        // RenderedAnnotationView. Everything else gets the plain rendered view.
        if (annotation.getAnnotationType() == AnnotationType.STAMP && ((StampAnnotation) annotation).isImageStamp()) {
            annotationView = new ResourceAnnotationView(context, configuration, document);
        } else {
            annotationView = new RenderedAnnotationView(context, configuration, document);
        }
        annotationView.setAnnotation(annotation);
        // A view that fails preparation is still returned but is not kept. hasView then stays
        // false, the next obtainView creates another view, and the caller holds the only reference
        // to this one.
        if (prepareAnnotationView(annotationView)) {
            annotationViews.add(annotationView);
        }
        return annotationView;
    }

    /** Whether the view is ready to show its annotation; only such views are kept. */
    protected boolean prepareAnnotationView(@NonNull AnnotationView<?> annotationView) {
        // In this class, preparation only checks that setAnnotation left an annotation on the
        // view.
        return annotationView.getAnnotation() != null;
    }

    /** Drops a view handed out before; it releases what it holds. */
    public void removeAnnotationView(@NonNull AnnotationView<?> annotationView) {
        annotationViews.remove(annotationView);
        // release runs even when the view was not in the list, for example an untracked view
        // passed to recycleView.
        annotationView.release();
    }
}
