/*
 * Base for drawables that are positioned in PDF page coordinates and drawn through a PDF-to-view
 * matrix, which each drawable stores when `transform` is called. Subclasses read that matrix back
 * through `getPdfToPageTransformation` to map their PDF positions onto the view.
 */
package com.pspdfkit.ui.drawable;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A drawable placed on a page in PDF coordinates. Before it draws, the page view hands it the
 * matrix that maps PDF coordinates to the view.
 */
public abstract class DrawableItem extends Drawable {

    /**
     * Starts as a new `Matrix`, which is the identity, so until `transform` is called, PDF
     * coordinates are used as view coordinates unchanged.
     */
    @NonNull private final Matrix pdfToPageMatrix = new Matrix();

    /** Takes the PDF-to-view matrix of the page this drawable is drawn on. */
    public void transform(@NonNull Matrix pageMatrix) {
        // `Matrix.set` copies the values, so later changes to the caller's matrix do not reach
        // this drawable.
        pdfToPageMatrix.set(pageMatrix);
    }

    /** Same as {@link #transform(Matrix)}. */
    public void setTransformation(@NonNull Matrix matrix) {
        transform(matrix);
    }

    /** The PDF-to-view matrix last handed to this drawable. */
    @NonNull
    public Matrix getPdfToPageTransformation() {
        // Returns the live internal matrix, not a copy; changing it changes what this drawable
        // draws with.
        return pdfToPageMatrix;
    }
}
