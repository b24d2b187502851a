/*
 * Keeps the selection state of one page: the selected annotations and an editing flag, with the
 * PageView redrawn or told to reload its annotations after each change. addAnnotations and
 * refreshAnnotations can replace the selection and turn editing on, while setEditing(false) or a
 * tap outside every selected box clears it. Touch input goes through onTouchEvent, which leaves
 * the decision on finger up to handleTap.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.framework.utilities.TransformUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The annotation editing of one page: which annotations of the page are selected, whether they are
 * being edited, and re-rendering the page when they change.
 */
public class PageEditor {
    @NonNull private final PageView pageView;
    @NonNull private final List<Annotation> selectedAnnotations = new ArrayList<>();
    private boolean editing = false;

    PageEditor(@NonNull PageView pageView) {
        this.pageView = pageView;
    }

    /** Whether the annotation can be edited in the page editor. */
    public static boolean isEditable(@NonNull Annotation annotation) {
        return annotation.isEditable();
    }

    public boolean hasSelectedAnnotations() {
        return !selectedAnnotations.isEmpty();
    }

    @NonNull
    public List<Annotation> getSelectedAnnotations() {
        // A read-only view over the live list, so it reflects later selection changes and callers
        // cannot change the selection through it.
        return Collections.unmodifiableList(selectedAnnotations);
    }

    /** The selected annotations while they are being edited; none otherwise. */
    @NonNull
    public List<Annotation> getEditedAnnotations() {
        return editing ? getSelectedAnnotations() : Collections.<Annotation>emptyList();
    }

    public void setEditing(boolean editing, boolean animated) {
        this.editing = editing;
        if (!editing) {
            // addAnnotations sets editing whenever it selects, and this clears the selection when
            // editing stops, so a non-empty selection always means editing is on.
            selectedAnnotations.clear();
        }
        pageView.invalidate();
    }

    /** Adds newly created annotations to the page's rendering; with select they become the selection. */
    public void addAnnotations(boolean select, @NonNull Annotation... annotations) {
        if (select) {
            selectedAnnotations.clear();
            // The previous selection is dropped first: passing A and B while C is selected leaves
            // exactly A and B selected.
            selectedAnnotations.addAll(Arrays.asList(annotations));
            editing = true;
        }
        refresh();
    }

    /** Renders the given annotations again; with select they become the selection. */
    public void refreshAnnotations(boolean select, @NonNull Annotation... annotations) {
        addAnnotations(select, annotations);
    }

    /** An edited annotation changed: the page is rendered again. */
    public void updateAnnotation(@NonNull Annotation annotation) {
        if (selectedAnnotations.contains(annotation)) {
            refresh();
        }
    }

    public void refreshSelection() {
        pageView.invalidate();
    }

    public void refresh() {
        pageView.notifyAnnotationsUpdated();
        refreshSelection();
    }

    /**
     * A tap beside every selected annotation ends the selection; returns whether the tap was used so.
     */
    public boolean handleTap(@NonNull MotionEvent event) {
        if (selectedAnnotations.isEmpty()) {
            return false;
        }
        final PointF point = new PointF(event.getX(), event.getY());
        // The tap comes in view pixels; the inverse of the PDF-to-page transformation maps it into
        // PDF coordinates, the space of the bounding boxes.
        TransformUtils.inverseTransformPoint(point, pageView.getPdfToPageTransformation(null));
        for (Annotation annotation : selectedAnnotations) {
            // PDF boxes have their top above their bottom: sorted first so that contains() works.
            final RectF box = new RectF(annotation.getBoundingBox());
            box.sort();
            if (box.contains(point.x, point.y)) {
                // A tap inside any selected box is left for other handlers, and the selection
                // stays.
                return false;
            }
        }
        setEditing(false, true);
        return true;
    }

    /** Touches go to the selection while there is one: a tap beside it ends it. */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            return handleTap(event);
        }
        // Other events count as handled only while something is selected; with no selection this
        // returns false for every event.
        return hasSelectedAnnotations();
    }
}
