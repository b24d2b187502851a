/*
 * Adds nothing of its own; the store is handed unchanged to AnnotationPropertiesBase, which
 * provides NoteProperties.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.properties.NoteProperties;

/**
 * Exposes a TypedKeyStore as the NoteProperties of the note tool through the shared base class.
 */
public final class NotePropertiesImpl extends AnnotationPropertiesBase implements NoteProperties {

    public NotePropertiesImpl(TypedKeyStore properties) {
        super(properties);
    }
}
