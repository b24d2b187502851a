package com.pspdfkit.configuration;

/**
 * View modes of the user interface.
 */
public enum UserInterfaceViewMode {

    /**
     * Parcelled by name, so these constants must keep their names.
     */
    USER_INTERFACE_VIEW_MODE_AUTOMATIC,

    USER_INTERFACE_VIEW_MODE_AUTOMATIC_BORDER_PAGES,

    USER_INTERFACE_VIEW_MODE_VISIBLE,

    USER_INTERFACE_VIEW_MODE_HIDDEN,

    USER_INTERFACE_VIEW_MODE_MANUAL,
}
