/*
 * Callbacks for upload completion and failure, plus the context handed to the image.
 */
package com.calrizo.calrizo.bg.profilepicture;

import android.content.Context;

public interface UploadPictureView {
    void onUploadDone();

    void onError(Throwable throwable);

    Context getContext();

}
