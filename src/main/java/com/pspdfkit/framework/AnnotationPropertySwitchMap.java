/*
 * Builds a static lookup table, filled once at class load, from AnnotationProperty ordinals to
 * integer codes.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.configuration.AnnotationProperty;

/**
 * Maps annotation properties to their switch case indices.
 */
public final class AnnotationPropertySwitchMap {
    /**
     * Sized by values().length so any ordinal is a valid index; constants not assigned below keep
     * Java's default of 0.
     */
    public static final int[] $SwitchMap$com$pspdfkit$annotations$configuration$AnnotationProperty =
        new int[AnnotationProperty.values().length];

    static {
        // Codes 1 to 5 follow this order; for example, the slot at THICKNESS.ordinal() holds 5.
        $SwitchMap$com$pspdfkit$annotations$configuration$AnnotationProperty[AnnotationProperty.COLOR.ordinal()] = 1;
        $SwitchMap$com$pspdfkit$annotations$configuration$AnnotationProperty[AnnotationProperty.FILL_COLOR.ordinal()] = 2;
        $SwitchMap$com$pspdfkit$annotations$configuration$AnnotationProperty[AnnotationProperty.OUTLINE_COLOR.ordinal()] = 3;
        $SwitchMap$com$pspdfkit$annotations$configuration$AnnotationProperty[AnnotationProperty.BORDER_STYLE.ordinal()] = 4;
        $SwitchMap$com$pspdfkit$annotations$configuration$AnnotationProperty[AnnotationProperty.THICKNESS.ordinal()] = 5;
    }
}
