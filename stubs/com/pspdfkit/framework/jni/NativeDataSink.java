// Stand-in for the PDF engine's native data sink: the engine writes a produced file into it.
package com.pspdfkit.framework.jni;

public abstract class NativeDataSink {
    public abstract boolean writeData(byte[] data);

    public abstract boolean finish();
}
