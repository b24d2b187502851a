/*
 * Names the four ways moveAnnotationAsync can shift an annotation's stacking order.
 */
package com.pspdfkit.annotations;

public enum ZOrderOperation {
    MOVE_TO_FRONT,
    MOVE_FORWARD,
    MOVE_BACKWARD,
    MOVE_TO_BACK
}
