/*
 * Holds the user record that Gson parses from backend JSON, and can also be rebuilt from a stored
 * UserDb or from a Parcel. writeToParcel and the Parcel constructor must write and read the same
 * seven values in the same order: id, first name, last name, email, phone, picture and
 * permissions. socialMedias, uniqueId and language are not parcelled, so after a Parcel round trip
 * they are null. convertSocialMediaResponse turns the parsed social media list into
 * SocialNetworksDb entries for storage.
 */
package com.calrizo.calrizo.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.calrizo.calrizo.data.realmmodels.SocialNetworksDb;
import com.calrizo.calrizo.data.realmmodels.UserDb;

import io.realm.RealmList;

import java.util.Locale;

/**
 * User data received from the backend; Parcelable and constructible from {@link com.calrizo.calrizo.data.realmmodels.UserDb}.
 */

public class UserResponse implements Parcelable {

    @SerializedName("permission")
    private RealmList<String> permission;
    @SerializedName("email")
    private String email;
    @SerializedName("id")
    private int id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("profile_picture")
    private ProfilePicture profilePicture;
    @SerializedName("social_networks")
    private RealmList<SocialMediaResponse> socialMedias;
    /**
     * uniqueId and language are set only by Gson; neither the Parcel constructor nor the UserDb
     * constructor fills them.
     */
    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("language")
    private String language;

    /**
     * Returns an empty list when socialMedias is null, so callers need no null check; otherwise it
     * builds one SocialNetworksDb for each response, in the same order.
     */
    public RealmList<SocialNetworksDb> convertSocialMediaResponse() {
        RealmList<SocialNetworksDb> socialNetworksDbs = new RealmList<>();
        if (socialMedias != null) {
            for (SocialMediaResponse socialMediaResponse : socialMedias) {
                socialNetworksDbs.add(new SocialNetworksDb(socialMediaResponse));
            }
        }
        return socialNetworksDbs;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Joins first and last name with a space, and a null part prints as the text null; for example
     * first name Sam with no last name gives "Sam null".
     */
    public String getName() {
        return String.format(Locale.getDefault(), "%s %s", firstName, lastName);
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns null, not an empty string, when there is no picture or its URL is null or empty, so
     * callers have only one case to check.
     */
    public String getProfileUrl() {
        return profilePicture != null && !TextUtils.isEmpty(profilePicture.getUrl()) ? profilePicture.getUrl() : null;
    }

    public RealmList<String> getRealmPermission() {
        return permission;
    }

    public RealmList<SocialMediaResponse> getSocialMedias() {
        return socialMedias;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public String toString() {
        // Serializes the whole object to JSON with a new default Gson instance on each call.
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(email);
        parcel.writeString(phone);
        parcel.writeParcelable(profilePicture, i);
        parcel.writeStringList(permission);
    }

    public static final Creator<UserResponse> CREATOR = new Creator<UserResponse>() {
        @Override
        public UserResponse createFromParcel(Parcel in) {
            return new UserResponse(in);
        }

        @Override
        public UserResponse[] newArray(int size) {
            return new UserResponse[size];
        }
    };

    private UserResponse(Parcel source) {
        id = source.readInt();
        firstName = source.readString();
        lastName = source.readString();
        email = source.readString();
        phone = source.readString();
        // Passes ProfilePicture's class loader so the Parcel can find that class and its CREATOR.
        profilePicture = source.readParcelable(ProfilePicture.class.getClassLoader());
        // readStringList fills an existing list, so it must not be null
        permission = new RealmList<>();
        source.readStringList(permission);
    }

    public UserResponse(UserDb userDb) {
        this.id = userDb.getId();
        this.firstName = userDb.getFirstName();
        this.lastName = userDb.getLastName();
        this.email = userDb.getEmail();
        this.phone = userDb.getPhone();
        this.permission = userDb.getRealmPermission();
        // Always creates a ProfilePicture, even when the stored URL is null; getProfileUrl still
        // returns null then because of its empty check.
        this.profilePicture = new ProfilePicture(userDb.getProfileUrl());
        this.socialMedias = getSocialMedias();
    }
}
