/*
 * Wraps one NativeFormControl, fixed at construction and never null, so framework code can reach a
 * form field's native control through getNativeFormControl.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.jni.NativeFormControl;

/**
 * The engine side of a form field: the native form control that runs the field's scripts (keystroke
 * events) for the framework's form actions.
 */
public final class FormFieldInternal {
    /**
     * Held as given; this class neither copies nor releases it.
     */
    @NonNull private final NativeFormControl nativeFormControl;

    public FormFieldInternal(@NonNull NativeFormControl nativeFormControl) {
        this.nativeFormControl = nativeFormControl;
    }

    @NonNull
    public NativeFormControl getNativeFormControl() {
        return nativeFormControl;
    }
}
