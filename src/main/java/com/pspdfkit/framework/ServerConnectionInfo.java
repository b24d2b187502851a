/*
 * Holds the server URL and access token for a session, along with the document and user ids taken
 * from the token's claims. Only the URL and token are written to a Parcel, and the Parcel
 * constructor parses the token again. Both constructors therefore derive the ids the same way.
 * Equality and hashing use only the URL and token, since the ids follow from the token.
 */
package com.pspdfkit.framework;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.framework.utilities.Preconditions;

public class ServerConnectionInfo implements Parcelable {

    public static final Parcelable.Creator<ServerConnectionInfo> CREATOR = new Parcelable.Creator<ServerConnectionInfo>() {
        @Override
        public ServerConnectionInfo createFromParcel(Parcel source) {
            return new ServerConnectionInfo(source);
        }

        @Override
        public ServerConnectionInfo[] newArray(int size) {
            return new ServerConnectionInfo[size];
        }
    };
    private final String serverUrl;
    private final String documentId;
    private final String userId;
    private String jwt;

    public ServerConnectionInfo(String serverUrl, String jwt) {
        Preconditions.checkNotNull(serverUrl, "serverUrl");
        Preconditions.checkNotNull(jwt, "jwt");

        final JwtClaims claims = JwtClaims.parse(jwt);
        // The URL is normalized here, and that normalized form is what gets parceled, so the
        // Parcel constructor reads it back as is.
        this.serverUrl = FrameworkUtilsKt.normalizeServerUrl(serverUrl);
        this.documentId = claims.getDocumentId();
        this.userId = claims.getUserId();
        this.jwt = jwt;
    }

    /**
     * Gets the identifier of documents which can be worked with in the current session.
     */
    public String getDocumentId() {
        return documentId;
    }
    /**
     * Getter for json web token.
     *
     * @return json web token containing provided access.
     */
    public String getJwt() {
        return jwt;
    }

    /**
     * Getter for user id.
     *
     * @return user id.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Get the server URL to connect.
     *
     * @return url of the server.
     */
    public String getServerUrl() {
        return serverUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServerConnectionInfo)) {
            return false;
        }
        ServerConnectionInfo other = (ServerConnectionInfo) o;

        // Compares the same two fields that hashCode combines, which keeps equal objects at equal
        // hash codes.
        return serverUrl.equals(other.serverUrl) && jwt.equals(other.jwt);
    }

    @Override
    public int hashCode() {
        int result = serverUrl.hashCode();
        result = 31 * result + jwt.hashCode();
        return result;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these two strings back in this same order.
        dest.writeString(this.serverUrl);
        dest.writeString(this.jwt);
    }

    protected ServerConnectionInfo(Parcel in) {
        this.serverUrl = in.readString();
        this.jwt = in.readString();

        // The ids are not in the Parcel, so they are rebuilt from the token once it has been read.
        final JwtClaims claims = JwtClaims.parse(jwt);
        this.documentId = claims.getDocumentId();
        this.userId = claims.getUserId();
    }
}
