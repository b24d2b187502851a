/*
 * Assigns the given presenter to the fragment's package-visible field, which the fragment uses in
 * loadItems and onViewCreated.
 */
package com.calrizo.calrizo.ui.module.filepreview.imagepreview;

public final class ImagePreviewPresenterInjector {

    public static void setPresenter(ImagePreviewFragment fragment, ImagePreviewPresenter presenter) {
        fragment.presenter = presenter;
    }
}
