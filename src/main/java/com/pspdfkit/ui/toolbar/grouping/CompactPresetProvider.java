/*
 * Picks a fixed annotation toolbar grouping from AnnotationToolbarPresets by item count and
 * returns that shared list itself rather than a copy.
 */
package com.pspdfkit.ui.toolbar.grouping;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A preset provider optimized for presenting annotation toolbar items in a compact way.
 */
public class CompactPresetProvider extends MenuGrouper {

    public CompactPresetProvider(@NonNull Context context) {
        super(context);
    }

    @Override
    public List<MenuGroup> getMenuGroups(int count, int maxMenuItems) {
        // Counts 4, 5 and 6 each get their own preset and 7 and 8 share one. Any other count,
        // including anything under 4 or from 9 up, falls through to the last preset.
        if (count == 4) {
            return AnnotationToolbarPresets.annotationGroups4;
        } else if (count == 5) {
            return AnnotationToolbarPresets.annotationGroups5;
        } else if (count == 6) {
            return AnnotationToolbarPresets.annotationGroups6;
        } else if (count >= 7 && count < 9) {
            return AnnotationToolbarPresets.annotationGroups7;
        } else {
            return AnnotationToolbarPresets.annotationItems9;
        }
    }
}
