/*
 * Reports the magic ink tool as available only when ServiceLocator has an app context; the class
 * keeps no state and cannot be instantiated.
 */
package com.pspdfkit.framework;

/**
 * Whether the magic ink tool (ink turned into shapes) can be offered: it needs the
 * {@link ShapeDetector}, which exists only once the SDK is initialized with the app's context.
 */
public final class MagicInkSupport {

    private MagicInkSupport() {
    }

    public static boolean isAvailable() {
        return ServiceLocator.getAppContext() != null;
    }
}
