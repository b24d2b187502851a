// Stand-in for the PDF engine's native page rendering options; the plain renderer uses the paper colour.
package com.pspdfkit.framework.jni;

public final class NativePageRenderingConfig {
    private final int paperColor;

    public NativePageRenderingConfig() {
        this(0xFFFFFFFF);
    }

    public NativePageRenderingConfig(int paperColor) {
        this.paperColor = paperColor;
    }

    public int getPaperColor() {
        return paperColor;
    }
}
