package com.pspdfkit.framework;

/**
 * The presenter that drives an {@link AnnotationToolbarView} (given to it with
 * {@code setPresenter}); it declares no members of its own.
 */
public interface ToolbarPresenter {
}
