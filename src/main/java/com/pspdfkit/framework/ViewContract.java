package com.pspdfkit.framework;

/**
 * The view side of a view/presenter pair (see {@link AnnotationToolbarView}); it declares no
 * members of its own.
 */
public interface ViewContract {
}
