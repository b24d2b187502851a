/*
 * Builds a lookup table, filled once in a static initializer when the class loads, that maps an
 * AnnotationType to a small int. Indexing the array with a type's ordinal yields 1 for NOTE,
 * counting up to 15 for REDACT.
 */
package com.pspdfkit.framework;

public final class AnnotationTypeSwitchMap {
    /**
     * The array is sized by values().length, so every ordinal is a valid index. Any type not
     * assigned below, such as STAMP, reads 0.
     */
    public static final int[] $SwitchMap$com$pspdfkit$annotations$AnnotationType = new int[com.pspdfkit.annotations.AnnotationType.values().length];

    static {
        // A number identifies its type only through these assignments. Reordering or inserting
        // lines changes which type gets which number.
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.NOTE.ordinal()] = 1;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.FILE.ordinal()] = 2;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.SOUND.ordinal()] = 3;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.FREETEXT.ordinal()] = 4;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.HIGHLIGHT.ordinal()] = 5;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.STRIKEOUT.ordinal()] = 6;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.UNDERLINE.ordinal()] = 7;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.SQUIGGLY.ordinal()] = 8;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.LINE.ordinal()] = 9;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.POLYGON.ordinal()] = 10;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.POLYLINE.ordinal()] = 11;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.CIRCLE.ordinal()] = 12;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.SQUARE.ordinal()] = 13;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.INK.ordinal()] = 14;
        $SwitchMap$com$pspdfkit$annotations$AnnotationType[com.pspdfkit.annotations.AnnotationType.REDACT.ordinal()] = 15;
    }
}
