/*
 * Injection entry point that fills a fragment with the image preview bindings.
 */
package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

public interface ImagePreviewFragmentComponent {

    void injectFragment(ImagePreviewFragment fragment);
}
