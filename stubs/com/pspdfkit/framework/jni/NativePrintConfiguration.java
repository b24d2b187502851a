// Stand-in for the PDF engine's native print job settings: the document, the pages to print and the
// media options asked for.
package com.pspdfkit.framework.jni;

import java.util.HashSet;
import java.util.Set;

public final class NativePrintConfiguration {
    private final NativeDocument document;
    private final HashSet<Integer> pagesToPrint = new HashSet<>();
    private int mediaWidth;
    private int mediaHeight;
    private int density;
    private boolean monochrome;
    private boolean preview;
    private NativePageCache cache;

    private NativePrintConfiguration(NativeDocument document) {
        this.document = document;
    }

    public static NativePrintConfiguration create(NativeDocument document) {
        return new NativePrintConfiguration(document);
    }

    public NativeDocument getDocument() {
        return document;
    }

    public void setPagesToPrint(Set<Integer> pages) {
        pagesToPrint.clear();
        pagesToPrint.addAll(pages);
    }

    public HashSet<Integer> getPagesToPrint() {
        return new HashSet<>(pagesToPrint);
    }

    public void setMediaSize(int width, int height) {
        this.mediaWidth = width;
        this.mediaHeight = height;
    }

    public int getMediaWidth() {
        return mediaWidth;
    }

    public int getMediaHeight() {
        return mediaHeight;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public int getDensity() {
        return density;
    }

    public void setMonochrome(boolean monochrome) {
        this.monochrome = monochrome;
    }

    public boolean isMonochrome() {
        return monochrome;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setCache(NativePageCache cache) {
        this.cache = cache;
    }

    public NativePageCache getCache() {
        return cache;
    }
}
