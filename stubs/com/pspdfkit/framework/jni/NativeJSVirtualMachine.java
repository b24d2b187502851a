// Stand-in for the PDF engine's native JavaScript machine. No script engine is present here: a script
// run through it ends with an error result.
package com.pspdfkit.framework.jni;

public final class NativeJSVirtualMachine {
    private final String initPath;

    private NativeJSVirtualMachine(String initPath) {
        this.initPath = initPath;
    }

    public static NativeJSVirtualMachine create(String initPath) {
        return new NativeJSVirtualMachine(initPath);
    }

    public String getInitPath() {
        return initPath;
    }

    public NativeJSResult evaluate(String script) {
        return new NativeJSResult(null, null, new NativeJSError("JavaScript is not available in this engine"));
    }
}
