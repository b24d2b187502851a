// Stand-in for the esafirm image picker's camera-only starter (the library is not served by Maven Central):
// it asks the system camera for a picture, with the picker's request code.
package com.esafirm.imagepicker.features;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public class ImagePickerCameraOnly {

    public void start(Fragment fragment) {
        // Unlike the library, no output file is given for the photo.
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ImagePicker.RC_IMAGE_PICKER);
    }
}
