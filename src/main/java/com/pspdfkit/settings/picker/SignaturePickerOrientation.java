/*
 * Three constants with no fields or behaviour of its own.
 */
package com.pspdfkit.settings.picker;

/**
 * The screen orientation of the signature picker.
 */
public enum SignaturePickerOrientation {
    AUTOMATIC,
    LOCKED_PORTRAIT,
    LOCKED_LANDSCAPE
}
