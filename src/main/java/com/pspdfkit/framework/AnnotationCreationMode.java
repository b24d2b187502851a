/*
 * Ties a page mode to the annotation tool it creates and to the listener that shape creators
 * return as their tool type.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * A page mode that creates annotations of one tool (and tool variant) from the user's touches.
 */
public interface AnnotationCreationMode extends PageMode {
    @NonNull
    AnnotationTool getAnnotationType();

    @NonNull
    CreatorListener getToolType();
}
