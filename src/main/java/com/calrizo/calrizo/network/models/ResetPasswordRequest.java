/*
 * The three values are set only in the constructor and read back through getters; Gson sends them
 * under the keys client_id, email and connection.
 */
package com.calrizo.calrizo.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for sending a password reset e-mail.
 */

public class ResetPasswordRequest {

    @SerializedName("client_id")
    private String clientId;
    @SerializedName("email")
    private String email;
    @SerializedName("connection")
    private String connection;

    /**
     * Stores the arguments as given, with no checks, so a null argument stays null in the request.
     */
    public ResetPasswordRequest(String clientId, String email, String connection) {
        this.clientId = clientId;
        this.email = email;
        this.connection = connection;
    }

    public String getClientId() {
        return clientId;
    }

    public String getConnection() {
        return connection;
    }

    public String getEmail() {
        return email;
    }
}
