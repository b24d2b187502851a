// Stand-in for the PDF engine's native result of running a script: value, event and error.
package com.pspdfkit.framework.jni;

public final class NativeJSResult {
    private final NativeJSValue value;
    private final NativeJSEvent event;
    private final NativeJSError error;

    public NativeJSResult(NativeJSValue value, NativeJSEvent event, NativeJSError error) {
        this.value = value;
        this.event = event;
        this.error = error;
    }

    public NativeJSValue getValue() {
        return value;
    }

    public NativeJSEvent getEvent() {
        return event;
    }

    public NativeJSError getError() {
        return error;
    }
}
