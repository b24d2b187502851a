/*
 * Injection contract for the video preview fragment, with a static helper that assigns the
 * presenter to its package-visible field.
 */
package com.calrizo.calrizo.ui.module.filepreview.videopreview;

/**
 * Fills the video preview's presenter.
 */
public interface VideoPreviewMembersInjector {

    void inject(VideoPreviewFragment fragment);

    static void injectPresenter(VideoPreviewFragment instance, VideoPreviewPresenter presenter) {
        instance.presenter = presenter;
    }
}
