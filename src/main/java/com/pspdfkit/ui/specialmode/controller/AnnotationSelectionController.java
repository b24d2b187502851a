/*
 * Declares the controller that is passed to selection listeners before a selection, and it exposes
 * only the fragment.
 */
package com.pspdfkit.ui.specialmode.controller;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.PdfFragment;

/**
 * Controller that hands out the annotation selection before it takes place, so a listener can
 * veto it.
 */
public interface AnnotationSelectionController {

    @NonNull
    PdfFragment getFragment();
}
