// Stand-in for the PDF engine's native data source: the engine reads a document or resource from it.
package com.pspdfkit.framework.jni;

public abstract class NativeDataProvider {
    public abstract long getSize();

    public abstract byte[] read(long size, long offset);

    public abstract String getUid();

    public abstract void release();
}
