// Stand-in for the PDF engine's native image scale mode (how an image fills an annotation).
package com.pspdfkit.framework.jni;

public enum NativeImageScaleMode {
    SCALE_TO_FILL, SCALE_TO_FIT
}
