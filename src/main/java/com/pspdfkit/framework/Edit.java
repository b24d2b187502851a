package com.pspdfkit.framework;

/**
 * One change of a document that can be undone and redone (see {@link AnnotationEditHandler}).
 */
public abstract class Edit {
}
