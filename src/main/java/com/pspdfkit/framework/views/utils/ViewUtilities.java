package com.pspdfkit.framework.views.utils;

/**
 * Shared view helper held by the {@code ServiceLocator}; it has no state of its own.
 */
public class ViewUtilities {
}
