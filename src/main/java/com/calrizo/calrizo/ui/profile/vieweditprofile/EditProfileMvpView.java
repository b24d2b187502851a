/*
 * Contract the presenter reports to. onProfileUploaded receives the saved profile after a
 * successful upload.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile;

import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.ui.common.base.BaseView;

public interface EditProfileMvpView extends BaseView {
    void onProfileUploaded(ProfileDb profile);
}
