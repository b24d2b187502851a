/*
 * Marks a TextRange as the user's selection. fromTextRange rebuilds one from a range's public
 * fields, and the shared constructor copies the rect list once more.
 */
package com.pspdfkit.datastructures;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The text the user selected on a page: its range, rects and text.
 */
public final class TextSelection extends TextRange {
    private TextSelection(int pageIndex, @NonNull Range range, @NonNull List<RectF> rects, @NonNull String text) {
        super(pageIndex, range, rects, text);
    }

    @NonNull
    public static TextSelection fromTextRange(@NonNull TextRange textRange) {
        return new TextSelection(textRange.pageIndex, textRange.range, textRange.rects, textRange.text);
    }
}
