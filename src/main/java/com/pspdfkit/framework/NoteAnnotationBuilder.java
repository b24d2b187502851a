/*
 * Builder for note annotation properties: the constructor ties the base builder to
 * ANNOTATION_NOTE, and build wraps the properties gathered so far in a NotePropertiesImpl.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.properties.NoteProperties;

public final class NoteAnnotationBuilder extends BaseBuilder<NoteProperties.Builder> implements NoteProperties.Builder {
    @Override
    public NoteProperties build() {
        return (NoteProperties)(new NotePropertiesImpl(this.getProperties()));
    }

    public NoteAnnotationBuilder() {
        super(AnnotationProperty.ANNOTATION_NOTE);
    }

}
