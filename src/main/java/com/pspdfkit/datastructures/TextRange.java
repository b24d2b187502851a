/*
 * Groups a page index, a Range, the rects covering the text and the text itself. The rect list is
 * copied at construction, while the Range and String are kept as given.
 */
package com.pspdfkit.datastructures;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A run of text on a page: its character range, the rects it covers and its text.
 */
public class TextRange {
    public final int pageIndex;
    @NonNull public final Range range;
    @NonNull public final List<RectF> rects;
    @NonNull public final String text;

    /**
     * The constructor is protected so TextSelection can reuse it; other callers go through create.
     */
    protected TextRange(int pageIndex, @NonNull Range range, @NonNull List<RectF> rects, @NonNull String text) {
        this.pageIndex = pageIndex;
        this.range = range;
        // Later changes to the caller's list don't show here, and the unmodifiable wrapper stops
        // callers of getRects from changing it.
        this.rects = Collections.unmodifiableList(new ArrayList<>(rects));
        this.text = text;
    }

    @NonNull
    public static TextRange create(int pageIndex, @NonNull Range range, @NonNull List<RectF> rects, @NonNull String text) {
        return new TextRange(pageIndex, range, rects, text);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @NonNull
    public Range getRange() {
        return range;
    }

    @NonNull
    public List<RectF> getRects() {
        return rects;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "TextRange{page=" + pageIndex + ", " + range + ", text=" + text + "}";
    }
}
