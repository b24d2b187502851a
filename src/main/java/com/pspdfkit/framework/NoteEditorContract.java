package com.pspdfkit.framework;

/**
 * The note editor's presenter as the editor's controller sees it.
 */
public interface NoteEditorContract {
}
