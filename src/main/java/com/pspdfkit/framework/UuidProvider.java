package com.pspdfkit.framework;

/**
 * The service locator's identifier source; annotations take theirs from {@link PreferenceStore}.
 */
public final class UuidProvider {
}
