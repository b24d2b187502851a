// Stand-in for the esafirm image picker's ReturnMode (the library is not served by Maven Central).
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    NONE, ALL, CAMERA_ONLY, GALLERY_ONLY
}
