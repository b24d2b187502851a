package com.pspdfkit.framework;

/**
 * Tells the drawable provider registry's subscribers that the drawables changed and are to be
 * collected again.
 */
final class RefreshEvent {
}
