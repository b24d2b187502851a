// Stand-in for the esafirm image picker's ImagePicker (the library is not served by Maven Central). It starts
// the system's picker for one image and reads the picked image back from the result. Only what the app calls.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

public class ImagePicker {
    static final int RC_IMAGE_PICKER = 553;

    private final Fragment fragment;
    private boolean showCamera = true;
    private boolean includeVideo = false;
    private boolean single = false;
    private ReturnMode returnMode = ReturnMode.NONE;
    private String toolbarImageTitle;
    private int toolbarArrowColor;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(fragment);
    }

    public static ImagePickerCameraOnly cameraOnly() {
        return new ImagePickerCameraOnly();
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker returnMode(ReturnMode returnMode) {
        this.returnMode = returnMode;
        return this;
    }

    public ImagePicker includeVideo(boolean includeVideo) {
        this.includeVideo = includeVideo;
        return this;
    }

    public ImagePicker single() {
        this.single = true;
        return this;
    }

    public ImagePicker toolbarImageTitle(String title) {
        this.toolbarImageTitle = title;
        return this;
    }

    public ImagePicker toolbarArrowColor(int color) {
        this.toolbarArrowColor = color;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(includeVideo ? "*/*" : "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        // Unlike the library's own gallery screen, this opens the system picker and ignores
        // showCamera, returnMode and toolbarArrowColor.
        fragment.startActivityForResult(Intent.createChooser(intent, toolbarImageTitle), RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    /** The picked image, or null when the result names none. */
    public static Image getFirstImageOrNull(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        String name = uri.getLastPathSegment();
        // The id is always 0 and the path is the Uri's, not a file path as in the library.
        return new Image(0, name, uri.getPath());
    }
}
