/*
 * Configuration of the note tool, combining colour choices with icon choices; its Builder also
 * accepts stamp picker items.
 */
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.List;

/**
 * The configuration of the note tool.
 */
public interface NoteAnnotationConfiguration extends AnnotationColorConfiguration, AnnotationNoteIconConfiguration {

    interface Builder {
        /**
         * Returns the builder so calls can be chained before build.
         */
        @NonNull
        Builder setAvailableStampPickerItems(@NonNull List<? extends StampPickerItem> stampPickerItems);

        @NonNull
        NoteAnnotationConfiguration build();
    }
}
