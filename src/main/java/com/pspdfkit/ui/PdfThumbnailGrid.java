/*
 * Declares a FrameLayout for the thumbnail grid; the one-argument constructor delegates to the
 * two-argument one with no attributes, so both paths run the same setup.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The grid of page thumbnails of the PDF screen (the view type VIEW_THUMBNAIL_GRID).
 */
public class PdfThumbnailGrid extends FrameLayout {

    public PdfThumbnailGrid(@NonNull Context context) {
        this(context, null);
    }

    public PdfThumbnailGrid(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
