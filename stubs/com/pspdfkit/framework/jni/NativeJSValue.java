// Stand-in for the PDF engine's native JavaScript value.
package com.pspdfkit.framework.jni;

public final class NativeJSValue {
    private final String stringValue;

    public NativeJSValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
