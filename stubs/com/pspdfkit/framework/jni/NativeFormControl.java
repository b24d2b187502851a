// Stand-in for the PDF engine's native form control (one form field) and its keystroke scripts. No
// script engine is present here: a keystroke event is accepted and the value is left as it is.
package com.pspdfkit.framework.jni;

public final class NativeFormControl {
    public NativeJSResult executeKeystrokeEventForTextSelection(String value, String change, NativeTextRange range, boolean isFinal) {
        int start = Math.max(0, Math.min(range.getStartPosition(), value.length()));
        int end = Math.max(start, Math.min(start + range.getLength(), value.length()));
        String newValue = value.substring(0, start) + change + value.substring(end);
        return new NativeJSResult(new NativeJSValue(newValue), new NativeJSEvent(true), null);
    }

    public NativeJSResult executeKeystrokeEventForComboOrListFields(String value) {
        return new NativeJSResult(new NativeJSValue(value), new NativeJSEvent(true), null);
    }
}
