package com.calrizo.calrizo.ui.utils;

import androidx.fragment.app.Fragment;

import co.infinum.stgallen.R;

import com.esafirm.imagepicker.features.l;
import com.esafirm.imagepicker.features.t;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

/**
 * The picker allows single image selection from the gallery only, with the camera turned off.
 */
public class GalleryPicker {

    public static void clearPickerState(Fragment context){
        // Clears the picker's stored state for this fragment so a previous selection is not
        // reused.
        l.a().b(context);
    }

    public static void pickImage(Fragment context) {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        l.b(context)
                .k(false)
                .i(t.GALLERY_ONLY) // Only GALLERY
                .g(false)
                .l()
                .o(context.requireContext().getString(R.string.please_select_image))
                .n(ThemeColors.getToolbarColor(context.getContext()))
                .m();
    }
}
