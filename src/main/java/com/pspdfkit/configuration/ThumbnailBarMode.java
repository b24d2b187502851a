package com.pspdfkit.configuration;

/**
 * Thumbnail bar modes of the activity.
 */
public enum ThumbnailBarMode {
    /**
     * Parcelled by name; renaming a constant breaks reading them back.
     */
    THUMBNAIL_BAR_MODE_FLOATING,
    THUMBNAIL_BAR_MODE_PINNED,
    THUMBNAIL_BAR_MODE_SCROLLABLE,
    THUMBNAIL_BAR_MODE_NONE,
}
