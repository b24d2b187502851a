/*
 * Called from UploadProfilePictureService.onCreate to fill its injected fields.
 */
package com.calrizo.calrizo.bg.profilepicture;

public interface UploadPictureServiceInjector {
    void inject(UploadProfilePictureService service);
}
