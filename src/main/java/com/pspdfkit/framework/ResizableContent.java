/*
 * Lets a bottom sheet ask its content how tall it may be and would like to be, and whether
 * dragging may resize it.
 */
package com.pspdfkit.framework;

/**
 * Content of a {@link BottomSheetView}: the heights the sheet may give it, and whether the user
 * may resize it by dragging.
 */
public interface ResizableContent {
    int getMaximumHeight();

    int getMinimumHeight();

    /** The height the content would like to have. */
    int getSuggestedHeight();

    boolean isResizable();
}
