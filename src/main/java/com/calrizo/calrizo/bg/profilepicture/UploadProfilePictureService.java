/*
 * Handles each upload intent by reading the filter and image extras, broadcasting the start event,
 * and handing the image to the injected interactor. The interactor calls back through
 * UploadPictureView: onUploadDone sends the end event and onError sends a failure tagged
 * UPLOAD_PROFILE_IMAGE. Each broadcast carries the current request's answer filter. The service is
 * also the context the interactor passes to the image.
 */
package com.calrizo.calrizo.bg.profilepicture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.sync.LocalBroadcaster;
import com.calrizo.calrizo.sync.QueuedIntentService;
import com.calrizo.calrizo.domain.profile.ProfileImage;

/**
 * Uploads a new profile picture in the background and broadcasts the start and the end of the upload.
 */
public class UploadProfilePictureService extends QueuedIntentService
        implements UploadPictureView {

    /**
     * Package-private so UploadPictureServiceSetters can assign it; null until onCreate injects.
     */
    LocalBroadcaster broadcaster;
    UploadPictureInteractor interactor;

    /**
     * Written for each intent in onHandleIntent and read by every broadcast of that request.
     */
    private String answerFilter;

    public UploadProfilePictureService() {
        super(UploadProfilePictureService.class.getSimpleName());
    }


    public void startUpload() {
        Intent start = new Intent("com.calrizo.calrizo.ACTION_START_UPLOAD_PROFILE_IMAGE");
        start.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        broadcaster.broadcast(start);

    }

    @Override
    public void onUploadDone() {
        Intent end = new Intent("com.calrizo.calrizo.ACTION_END_UPLOAD_PROFILE_IMAGE");
        end.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);
        broadcaster.broadcast(end);
    }

    @Override public void onCreate() {
        super.onCreate();
        CalriZoEduApp.getInstance()
                .getAppComponent()
                .createProfilePictureComponent(new UploadPictureServiceModule(this))
                .inject(this);

    }

    /**
     * Called if the upload fails or the image extra is missing
     *
     * @param throwable given exception
     */
    @Override public void onError(Throwable throwable) {
        Intent intentBroadcast = new Intent("co.infinum.calrizo.ACTION_FAILED");
        intentBroadcast.putExtra("co.infinum.calrizo.EXTRA_ANSWER_FILTER", answerFilter);

        Bundle data = new Bundle();
        data.putSerializable("EXTRA_THROWABLE", throwable);
        // Same failed action as ProfileService; this tag tells the two apart.
        data.putString("co.infinum.calrizo.EXTRA_FAILURE_TAG", "UPLOAD_PROFILE_IMAGE");
        intentBroadcast.putExtras(data);

        broadcaster.broadcast(intentBroadcast);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override protected void onHandleIntent(Intent intent) {
        // A missing filter extra gives null; only a null intent uses the default filter.
        answerFilter = intent != null ? intent.getStringExtra("co.infinum.calrizo.REQUEST_EXTRA_FILTER") : "upload_profile_picture";
        ProfileImage image = intent != null ? intent.getParcelableExtra("com.calrizo.calrizo.EXTRA_PROFILE_PICTURE_INFO") : null;
        // START goes out before the null check, so a request without an image sees START followed
        // by FAILED.
        startUpload();
        if (image != null) {
            interactor.upload(image);
        } else onError(new Throwable("Extra image data is null"));
    }
}
