// Stand-in for the PDF engine's native processor error type.
package com.pspdfkit.framework.jni;

public enum NativeProcessorErrorType {
    UNKNOWN, CANCELLED, INPUT_NOT_READABLE, OUTPUT_NOT_WRITABLE
}
