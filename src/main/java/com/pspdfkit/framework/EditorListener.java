package com.pspdfkit.framework;

/**
 * Listens to the rows of the note editor. The editor's own listener is an
 * {@link EditorActionHandler}, which says what it does with each row's actions.
 */
public interface EditorListener {
}
