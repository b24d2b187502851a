/*
 * Adds nothing of its own; the store is handed unchanged to AnnotationPropertiesBase, which
 * provides the editor's behaviour.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.configuration.AnnotationEditor;

/**
 * Exposes a TypedKeyStore as the style options of the note editor through the shared base class.
 */
public final class NoteStyleEditor extends AnnotationPropertiesBase implements AnnotationEditor {

    public NoteStyleEditor(TypedKeyStore properties) {
        super(properties);
    }
}
