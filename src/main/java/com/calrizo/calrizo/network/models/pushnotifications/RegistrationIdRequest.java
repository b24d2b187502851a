/*
 * Request body serialized by Gson. The id given to the constructor goes out under the key
 * registration_id and has no getter.
 */
package com.calrizo.calrizo.network.models.pushnotifications;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the device registration: the push registration id of this device.
 */
public class RegistrationIdRequest {

    @SerializedName("registration_id")
    private String registrationId;

    public RegistrationIdRequest(String registrationId) {
        this.registrationId = registrationId;
    }
}
