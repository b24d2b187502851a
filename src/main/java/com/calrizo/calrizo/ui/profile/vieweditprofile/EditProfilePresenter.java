package com.calrizo.calrizo.ui.profile.vieweditprofile;

import android.content.Context;

import c.a.a.i.b_2;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

/**
 * Starts the picture upload. As a TaskCallback it joins the fragment's presenter list.
 */
public interface EditProfilePresenter extends TaskCallback {
    void uploadProfilePicture(Context context, b_2 file);
}
