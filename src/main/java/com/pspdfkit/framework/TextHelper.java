package com.pspdfkit.framework;

/**
 * Shared text helper held by the {@link ServiceLocator}; it has no state of its own.
 */
public class TextHelper {
}
