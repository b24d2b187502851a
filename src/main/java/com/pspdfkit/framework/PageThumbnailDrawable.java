/*
 * Wraps a rendered thumbnail bitmap as a drawable, with density taken from the given resources,
 * and adds no behaviour of its own.
 */
package com.pspdfkit.framework;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

/**
 * The rendered thumbnail of a document page, shown by a page thumbnail view.
 */
public class PageThumbnailDrawable extends BitmapDrawable {

    public PageThumbnailDrawable(@NonNull Resources resources, @NonNull Bitmap thumbnail) {
        super(resources, thumbnail);
    }
}
