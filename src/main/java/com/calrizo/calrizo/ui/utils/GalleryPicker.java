package com.calrizo.calrizo.ui.utils;

import androidx.fragment.app.Fragment;

import co.infinum.stgallen.R;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

/**
 * The picker allows single image selection from the gallery only, with the camera turned off.
 */
public class GalleryPicker {

    public static void openCamera(Fragment context){
        // Opens the picker's camera-only mode; the picture comes back to the fragment's
        // onActivityResult like a picked one.
        ImagePicker.cameraOnly().start(context);
    }

    public static void pickImage(Fragment context) {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        ImagePicker.create(context)
                .showCamera(false)
                .returnMode(ReturnMode.GALLERY_ONLY) // Only GALLERY
                .includeVideo(false)
                .single()
                .toolbarImageTitle(context.requireContext().getString(R.string.please_select_image))
                .toolbarArrowColor(ThemeColors.getPrimaryColor(context.getContext()))
                .start();
    }
}
