/*
 * Six sharing flags as enum constants. Each call to defaultFlags returns a new mutable EnumSet of
 * all six, so every caller can trim its own copy.
 */
package com.pspdfkit.settings.feature;

import java.util.EnumSet;

/**
 * What the user may share out of a document.
 */
public enum FeatureFlag {
    NOTE_ANNOTATION_SHARING,
    FREE_TEXT_ANNOTATION_SHARING,
    NOTE_EDITOR_CONTENT_SHARING,
    EMBEDDED_FILE_SHARING,
    IMAGE_SHARING,
    SOUND_SHARING;

    /** Every kind of sharing is on by default. */
    public static EnumSet<FeatureFlag> defaultFlags() {
        return EnumSet.allOf(FeatureFlag.class);
    }
}
