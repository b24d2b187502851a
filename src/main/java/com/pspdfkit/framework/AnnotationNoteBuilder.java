package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.configuration.NoteAnnotationConfiguration;
import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationNoteBuilder extends BaseBuilder<NoteAnnotationConfiguration.Builder> implements NoteAnnotationConfiguration.Builder {
    private final Context context;

    public NoteAnnotationConfiguration.Builder setAvailableStampPickerItems(List<? extends StampPickerItem> stampPickerItems) {
        // The items are copied into a new list, so later changes to the caller's list do not
        // affect this builder.
        getProperties().put(TypedKey.STAMP_PICKER_ITEMS, new ArrayList(stampPickerItems));
        return this;
    }

    public AnnotationNoteBuilder(Context context) {
        super(AnnotationProperty.ANNOTATION_NOTE);
        this.context = context;
    }

    @Override
    public NoteAnnotationConfiguration build() {
        // If no stamp items were set, the defaults are filled in at build time. An explicitly set
        // empty list is kept as it is.
        List list = (List) getProperties().get(TypedKey.STAMP_PICKER_ITEMS);
        if (list == null) {
            TypedKeyStore properties = getProperties();
            List defaultItems = StampPickerItem.getDefaultStampPickerItems(this.context);
            properties.put(TypedKey.STAMP_PICKER_ITEMS, defaultItems);
        }
        return new NoteAnnotationConfigurationImpl(getProperties());
    }
}
