/*
 * Presenter contract for uploading a picked image. Retry and cancel come from TaskCallback.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile;

import android.content.Context;

import com.esafirm.imagepicker.model.Image;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface EditProfilePresenter extends TaskCallback {
    void uploadProfilePicture(Context context, Image file);
}
