/*
 * Five kinds: rectangle, circle, and a line with no arrow or with an arrow at either end.
 */
package com.pspdfkit.framework;

/**
 * The shapes that ink strokes can be recognised as, and then replaced by.
 */
public enum ShapeTemplateIdentifier {
    RECTANGLE,
    CIRCLE,
    LINE,
    LINE_ARROW_START,
    LINE_ARROW_END
}
