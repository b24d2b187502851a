// Stand-in for the PDF engine's native processor callback: progress, errors, completion, cancel poll.
package com.pspdfkit.framework.jni;

public abstract class NativeProcessorDelegate {
    public abstract void completion(boolean success, String outputPath);

    public abstract void error(NativeProcessorErrorType errorType, String message);

    public abstract boolean isCanceled();

    public abstract void progress(int pageIndex, int numPages);
}
