/*
 * Decides which annotation types the framework handles and which of them are enabled under the
 * current license. isTypeEnabled rejects any type outside SUPPORTED_TYPES and always enables NOTE,
 * FILE and SOUND. It enables WIDGET only when AcroForms are licensed, and every other supported
 * type only when annotation editing is licensed. The list and set filters build new collections
 * from these checks and leave their inputs unchanged.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class AnnotationTypeFilters {
    public static final EnumSet<AnnotationType> SUPPORTED_TYPES = EnumSet.noneOf(AnnotationType.class);
    public static final EnumSet<AnnotationType> ALWAYS_ENABLED_TYPES;

    static {
        SUPPORTED_TYPES.add(AnnotationType.HIGHLIGHT);
        SUPPORTED_TYPES.add(AnnotationType.STRIKEOUT);
        SUPPORTED_TYPES.add(AnnotationType.UNDERLINE);
        SUPPORTED_TYPES.add(AnnotationType.SQUIGGLY);
        SUPPORTED_TYPES.add(AnnotationType.FREETEXT);
        SUPPORTED_TYPES.add(AnnotationType.NOTE);
        SUPPORTED_TYPES.add(AnnotationType.STAMP);
        SUPPORTED_TYPES.add(AnnotationType.INK);
        SUPPORTED_TYPES.add(AnnotationType.LINE);
        SUPPORTED_TYPES.add(AnnotationType.SQUARE);
        SUPPORTED_TYPES.add(AnnotationType.CIRCLE);
        SUPPORTED_TYPES.add(AnnotationType.POLYGON);
        SUPPORTED_TYPES.add(AnnotationType.POLYLINE);
        SUPPORTED_TYPES.add(AnnotationType.FILE);
        SUPPORTED_TYPES.add(AnnotationType.SOUND);
        SUPPORTED_TYPES.add(AnnotationType.WIDGET);
        SUPPORTED_TYPES.add(AnnotationType.REDACT);

        // These three pass isTypeEnabled without any license query, and filterEnabledTypes adds
        // them even when they are absent from its input.
        ALWAYS_ENABLED_TYPES = EnumSet.of(AnnotationType.NOTE, AnnotationType.FILE, AnnotationType.SOUND);
    }

    public static List<Annotation> filterSupported(List<Annotation> annotations) {
        // Keeps the input order; a null annotation in the list throws when its type is read.
        List<Annotation> filtered = new ArrayList<>(annotations.size());
        for (Annotation annotation : annotations) {
            if (AnnotationTypeFilters.isSupported(annotation)) {
                filtered.add(annotation);
            }
        }
        return filtered;
    }

    public static EnumSet<AnnotationType> filterEnabledTypes(EnumSet<AnnotationType> types) {
        EnumSet<AnnotationType> enabledTypes = EnumSet.noneOf(AnnotationType.class);
        for (AnnotationType type : types) {
            if (isTypeEnabled(type)) {
                enabledTypes.add(type);
            }
        }

        // Added unconditionally, so even an empty input yields NOTE, FILE and SOUND.
        enabledTypes.addAll(AnnotationTypeFilters.ALWAYS_ENABLED_TYPES);
        return enabledTypes;
    }

    public static boolean isSupported(Annotation annotation) {
        return isTypeEnabled(annotation.getAnnotationType());
    }

    /**
     * Keeps only NOTE, FILE, FREETEXT and SOUND; e.g. {INK, NOTE, FREETEXT} gives {NOTE,
     * FREETEXT}.
     */
    public static EnumSet<AnnotationType> retainNoteLikeTypes(EnumSet<AnnotationType> types) {
        EnumSet<AnnotationType> filtered = EnumSet.noneOf(AnnotationType.class);
        for (AnnotationType type : types) {
            if (!isNotNoteLikeType(type)) {
                filtered.add(type);
            }
        }
        return filtered;
    }

    public static boolean isEnabled(Annotation annotation) {
        // True only for enabled note-like types: NOTE passes without any license, while FREETEXT
        // also needs annotation editing.
        return isTypeEnabled(annotation.getAnnotationType()) && !isNotNoteLikeType(annotation.getAnnotationType());
    }

    public static boolean isTypeEnabled(AnnotationType type) {
        // Unsupported types fail here before the license checker is queried.
        if (!SUPPORTED_TYPES.contains(type)) {
            return false;
        }

        if (ALWAYS_ENABLED_TYPES.contains(type)) {
            return true;
        }

        // Form widgets depend on the AcroForms feature rather than on annotation editing.
        if (type == AnnotationType.WIDGET) {
            return ServiceLocator.getFeatureLicenseChecker().hasAcroForms();
        } else {
            return ServiceLocator.getFeatureLicenseChecker().hasAnnotationEditing();
        }
    }

    public static boolean isNotNoteLikeType(AnnotationType annotationType) {
        // True for every type except NOTE, FILE, FREETEXT and SOUND.
        return annotationType != AnnotationType.NOTE &&
                annotationType != AnnotationType.FILE &&
                annotationType != AnnotationType.FREETEXT &&
                annotationType != AnnotationType.SOUND;
    }
}
