/*
 * Declares only the host contract: StampPickerHost adds back-press and stamp-selection callbacks
 * to the picker's own listener interface.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.stamps.StampPickerItem;

/**
 * Stamp picking as the annotation creation side drives it.
 */
public interface StampPickerController {

    /**
     * The owner of a {@link StampPicker}: it is told about back presses and picked stamps.
     */
    interface StampPickerHost extends StampPicker.StampPickerListener {
        void onBackPressed();

        void onStampSelected(@NonNull StampPickerItem item, boolean isStandardStamp);
    }
}
