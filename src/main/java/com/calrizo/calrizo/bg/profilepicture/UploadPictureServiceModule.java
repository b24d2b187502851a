/*
 * Uses the service as both the UploadPictureView and the Context, builds a LocalBroadcaster on
 * that context, and binds UploadPictureInteractor to UploadPictureSyncInteractor.
 */
package com.calrizo.calrizo.bg.profilepicture;

import android.content.Context;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public class UploadPictureServiceModule {

    private final Context context;
    private final UploadPictureView view;

    UploadPictureServiceModule(UploadProfilePictureService service) {
        this.view = service;
        this.context = service;
    }

    LocalBroadcaster provideBroadcaster() {
        // A new broadcaster on every call.
        return new LocalBroadcaster(context);
    }

    UploadPictureView provideView() {
        return view;
    }

    UploadPictureInteractor provideInteractor(UploadPictureSyncInteractor interactor) {
        return interactor;
    }
}
