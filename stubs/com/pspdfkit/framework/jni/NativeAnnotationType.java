// Stand-in for the PDF engine's native annotation type; same order as AnnotationType.
package com.pspdfkit.framework.jni;

public enum NativeAnnotationType {
    NONE, UNDEFINED, LINK, HIGHLIGHT, STRIKEOUT, UNDERLINE, SQUIGGLY, FREETEXT, INK, SQUARE, CIRCLE, LINE, NOTE,
    STAMP, CARET, RICHMEDIA, SCREEN, WIDGET, FILE, SOUND, POLYGON, POLYLINE, POPUP, WATERMARK, TRAPNET, TYPE3D,
    REDACT
}
