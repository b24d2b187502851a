/*
 * Stores the signed-in user's profile in Realm, together with a permission list and a list of
 * SocialNetworksDb entries, and moves it between components as a Parcelable. The response
 * constructor copies the scalar fields through the setters and takes both lists as the response
 * supplies them. writeToParcel sends any null list as an empty one, so the Parcel constructor
 * always rebuilds non-null lists.
 */
package com.calrizo.calrizo.data.realmmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.calrizo.calrizo.network.models.UserResponse;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

public class UserDb extends RealmObject implements Parcelable {
    @PrimaryKey
    private int id;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String profileUrl;

    private RealmList<String> permission;
    private RealmList<SocialNetworksDb> networksDbs;

    public UserDb() {
    }

    public UserDb(UserResponse response) {
        setId(response.getId());
        setFirstName(response.getFirstName());
        setLastName(response.getLastName());
        setEmail(response.getEmail());
        setPhone(response.getPhone());
        // Both lists are taken from the response as it returns them, without a null check, so
        // either may be null here.
        permission = response.getRealmPermission();
        setProfileUrl(response.getProfileUrl());
        networksDbs = response.convertSocialMediaResponse();
    }

    /**
     * Fields are read in the same order writeToParcel writes them: id, the four text fields,
     * profile URL, then permissions, then networks. Each list is created empty first because
     * readStringList fills an existing list, and the network entries are rebuilt through
     * SocialNetworksDb.CREATOR.
     */
    protected UserDb(Parcel in) {
        id = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        phone = in.readString();
        profileUrl = in.readString();
        permission = new RealmList<>();
        in.readStringList(permission);
        networksDbs = new RealmList<>();
        networksDbs.addAll(in.createTypedArrayList(SocialNetworksDb.CREATOR));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(profileUrl);
        // A null list is written as an empty one so the reading side always finds a list to read
        // and never gets null.
        dest.writeStringList(permission != null ? permission : new RealmList<>());
        dest.writeTypedList(networksDbs != null ? networksDbs : new RealmList<>());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserDb> CREATOR = new Creator<UserDb>() {
        @Override
        public UserDb createFromParcel(Parcel in) {
            return new UserDb(in);
        }

        @Override
        public UserDb[] newArray(int size) {
            return new UserDb[size];
        }
    };

    // GETTER AND SETTER
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getName() {
        // Joins first and last name with one space; Java formatting prints a null part as the text
        // "null".
        return String.format(Locale.getDefault(), "%s %s", this.firstName, this.lastName);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public RealmList<String> getRealmPermission() {
        return permission;
    }

    public RealmList<SocialNetworksDb> getNetworksDbs() {
        // Never returns null. The empty list returned for a missing field is a new unmanaged list,
        // so adding to it does not change this user; getRealmPermission, by contrast, returns its
        // field as is.
        if (networksDbs == null) {
            return new RealmList<>();
        }
        return networksDbs;
    }

    @Override
    public String toString() {
        // Serializes the whole object, including both lists, to JSON with a new Gson instance each
        // call.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
