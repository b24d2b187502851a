/*
 * Uploads a user's profile picture. The image is compressed when possible, then a token and user
 * id from the credentials store authorise a multipart upload. A cached picture file is removed
 * once the server call returns.
 */
package com.calrizo.calrizo.domain.profile;

import android.content.Context;
import android.text.TextUtils;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.network.models.UserResponse;
import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.util.FileUtils;
import com.calrizo.calrizo.util.ImageCompressor;

import java.io.File;

import okhttp3.MultipartBody;

public class ProfilePictureUploader implements ProfileImageUseCase {

    private final UserApi api;
    private final CredentialsStore session;

    ProfilePictureUploader(UserApi api, CredentialsStore session) {
        this.api = api;
        this.session = session;
    }

    /**
     * Deletes only the file named ProfilePicture in the app cache directory, and skips the call
     * when that file is absent.
     */
    private void deleteCachedPicture(Context context) {
        File cachedUserPicture = new File(context.getCacheDir(), "ProfilePicture");
        if (cachedUserPicture.exists()) {
            cachedUserPicture.delete();
        }
    }

    // Falls back to the original image when compression yields no file.
    private ProfileImage resolveSource(ProfileImage image) {
        String compressedPath = ImageCompressor.compressImage(image.getContext(), image.getFile().getAbsolutePath());
        // isEmpty covers both a null and an empty path, so either outcome keeps the caller's
        // image.
        if (TextUtils.isEmpty(compressedPath)) {
            return image;
        }
        return new ProfileImage(image.getFileName(), new File(compressedPath));
    }

    @Override
    public UserResponse execute(ProfileImage profileImage) throws Throwable {
        ProfileImage image = resolveSource(profileImage);
        session.createAuthentication();
        String token = session.refreshAccessToken();
        int userId = session.getUserId();
        MultipartBody.Part multipartBody = FileUtils.createMultipartPart("profile_picture", image.getFileName(), image.getFile());
        UserResponse result = api.uploadUserFile(token, userId, multipartBody);
        // Runs only after uploadUserFile returns, so a throwing upload leaves the cached file in
        // place. The context is read from the caller's image because the compressed copy was built
        // without one.
        deleteCachedPicture(profileImage.getContext());
        return result;
    }
}
