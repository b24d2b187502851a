/*
 * Narrows the annotations the gesture settings report under a touch to those the filter accepts.
 * findFirst and findAll take the settings' hit list and run each entry through matches. That check
 * applies the optional Predicate and the settings' own selectability check, plus the allowed-type,
 * modifiable and attached checks unless loadAttachment is set. setAllowedTypes and setFilter
 * change the criteria for later calls.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.utilities.AnnotationUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Helper class to filter the annotations hit by a touch event.
 *
 * The filter is limited to a set of allowed annotation types and may use an additional custom filter.
 */
public class AnnotationHitFilter {
    /**
     * An extended filter for selecting the annotation at some point (or area).
     */
    public interface Predicate {
        /**
         * Returns true to keep the annotation among the hit results.
         */
        boolean accept(Annotation annotation);
    }

    /**
     * Supplies both the hit list and the per-annotation selectability check.
     */
    private final GestureSettings source;
    /**
     * All types are allowed until setAllowedTypes narrows them.
     */
    private EnumSet<AnnotationType> allowedTypes = EnumSet.allOf(AnnotationType.class);
    /**
     * Null means no custom filtering.
     */
    private Predicate listener;

    public AnnotationHitFilter(GestureSettings source) {
        this.source = source;
    }

    /**
     * Returns the first annotation hit by the motion event that passes the filter.
     */
    public Annotation findFirst(MotionEvent motionEvent, Matrix matrix, boolean loadAttachment) {
        // Order of the hit list decides which annotation findFirst returns.
        List<Annotation> list = source.findAnnotations(motionEvent, matrix);
        for (Annotation a : list) {
            if(matches(a, loadAttachment)) {
                return a;
            }
        }
        // Null when the hit list is empty or nothing in it matches.
        return null;
    }

    /**
     * Keeps the hit list's order among the matches.
     */
    public List<Annotation> findAll(MotionEvent motionEvent, Matrix matrix, boolean loadAttachment) {
        List<Annotation> list = source.findAnnotations(motionEvent, matrix);
        // Sized for the unfiltered list, the largest possible result.
        List<Annotation> selectedList = new ArrayList<>(list.size());
        for (Annotation a : list) {
            if(matches(a, loadAttachment)) {
                selectedList.add(a);
            }
        }
        return selectedList;
    }

    /**
     * Checks if the annotation is selectable based on the filter criteria.
     */
    public boolean isSelectable(Annotation annotation) {
        AnnotationType type = annotation.getAnnotationType();
        // An annotation must have an allowed type, be modifiable and be attached to be selectable.
        return allowedTypes.contains(type)
                && AnnotationUtils.isModifiable(annotation)
                && annotation.isAttached();
    }

    /**
     * Checks if the annotation is allowed by the gesture settings.
     */
    public boolean isAllowed(Annotation annotation) {
        return source.isAnnotationSelectable(annotation);
    }

    public void setAllowedTypes(EnumSet<AnnotationType> types) {
        // The set is held as given, so later changes the caller makes to it also change the
        // filter.
        this.allowedTypes = types;
    }

    public void setFilter(Predicate listener) {
        this.listener = listener;
    }

    private boolean matches(Annotation annotation, boolean loadAttachment) {
        // Example: with allowedTypes excluding LINK, a link that passes the predicate and the
        // gesture settings is returned when loadAttachment is true and dropped when it is false.
        final boolean list = (listener == null || listener.accept(annotation));
        // With loadAttachment true the type, modifiable and attached checks are skipped; the
        // custom filter and gesture settings always apply.
        return list && (isAllowed(annotation)) && (loadAttachment || isSelectable(annotation));
    }
}
