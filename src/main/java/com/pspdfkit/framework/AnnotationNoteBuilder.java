/*
 * Builds the configuration for note annotations. Setters store their values in a property store
 * keyed by TypedKey, and build first fills the stamp picker items with defaults loaded through the
 * context if none were set. The resulting configuration reads from that store, falling back to the
 * note colour list for colour values that were never set.
 */
package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.configuration.NoteAnnotationConfiguration;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.framework.utilities.AnnotationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AnnotationNoteBuilder extends BaseBuilder<NoteAnnotationConfiguration.Builder> implements NoteAnnotationConfiguration.Builder {
    /**
     * Used only in build, to load the default stamp picker items.
     */
    private final Context context;

    public NoteAnnotationConfiguration.Builder setAvailableStampPickerItems(List<? extends StampPickerItem> stampPickerItems) {
        // The list is copied, so later changes to the caller's list do not reach the
        // configuration; a null list fails in the ArrayList constructor.
        getProperties().put(TypedKey.STAMP_PICKER_ITEMS, new ArrayList(stampPickerItems));
        return this;
    }

    public AnnotationNoteBuilder(Context context) {
        super(AnnotationProperty.ANNOTATION_NOTE);
        this.context = context;
    }

    @Override
    public NoteAnnotationConfiguration build() {
        List list = (List) getProperties().get(TypedKey.STAMP_PICKER_ITEMS);
        // Defaults are applied only when no list was set; an explicitly set empty list is kept as
        // it is.
        if (list == null) {
            TypedKeyStore properties = getProperties();
            List defaultItems = StampPickerItem.getDefaultStampPickerItems(this.context);
            properties.put(TypedKey.STAMP_PICKER_ITEMS, defaultItems);
        }
        return new NoteAnnotationConfigurationImpl(getProperties());
    }

    /** The configuration the builder makes; colours not set fall back to the note colours. */
    static final class NoteAnnotationConfigurationImpl extends AnnotationPropertiesBase implements NoteAnnotationConfiguration {
        NoteAnnotationConfigurationImpl(TypedKeyStore properties) {
            super(properties);
        }

        @Override
        public int getDefaultColor() {
            // Without a COLOR entry, the first of the note colours is used.
            return properties.getOrDefault(TypedKey.COLOR, AnnotationUtils.NOTE_COLORS.get(0));
        }

        @Override
        public List<Integer> getAvailableColors() {
            // Without an AVAILABLE_COLORS entry, the whole note colour list is returned.
            return properties.getOrDefault(TypedKey.AVAILABLE_COLORS, AnnotationUtils.NOTE_COLORS);
        }

        /** The icons a note annotation can show. */
        @Override
        public List<String> getAvailableIconNames() {
            // Fixed to these two names, whatever the property store holds.
            return Arrays.asList(NoteAnnotation.COMMENT, NoteAnnotation.NOTE);
        }
    }
}
