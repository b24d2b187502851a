// Stand-in for the PDF engine's native link from a native annotation back to its Java object.
package com.pspdfkit.framework.jni;

public abstract class NativePlatformAnnotation {
}
