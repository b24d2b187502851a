package com.pspdfkit.framework;

/**
 * A toolbar as the view of a view/presenter pair (see {@link AnnotationToolbarView}); it declares no
 * members of its own.
 */
public interface ToolbarViewContract {
}
