/*
 * Contract for reading the current user and uploading a multipart file for a user id, both
 * returning UserResponse.
 */
package com.calrizo.calrizo.api.user;

import com.calrizo.calrizo.network.models.UserResponse;

import okhttp3.MultipartBody;

public interface UserApi {
    UserResponse uploadUserFile(String token, Integer userId, MultipartBody.Part multiPart) throws Throwable;

    UserResponse getUser(String token) throws Throwable;
}
