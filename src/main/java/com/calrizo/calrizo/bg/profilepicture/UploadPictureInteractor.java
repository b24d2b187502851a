/*
 * Uploads one profile image; the service calls it only with a non-null image.
 */
package com.calrizo.calrizo.bg.profilepicture;

import com.calrizo.calrizo.domain.profile.ProfileImage;

public interface UploadPictureInteractor {
    void upload(ProfileImage image);
}
