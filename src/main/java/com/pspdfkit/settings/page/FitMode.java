/*
 * Two-constant enum with no fields or behaviour of its own.
 */
package com.pspdfkit.settings.page;

/**
 * How a page is fitted into the view: whole page on screen, or to the view's width.
 */
public enum FitMode {
    FIT_TO_SCREEN,
    FIT_TO_WIDTH
}
