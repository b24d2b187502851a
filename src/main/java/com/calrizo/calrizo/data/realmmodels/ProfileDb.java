/*
 * Stores a user profile as a Realm row keyed by id. It holds contact details, a unique id,
 * permission strings and social network entries. A profile can be built from a network
 * UserResponse, serialised to JSON, or passed through a Parcel. Parcel reading goes through the
 * setters in the same order writeToParcel writes the fields. uniqueId is not part of the parcel,
 * so it comes back null after a round trip.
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

public class ProfileDb extends RealmObject implements Parcelable {
    @PrimaryKey
    private int id;
    private String email;

    private String firstName;
    private String lastName;
    private String phone;
    private String profileUrl;
    private String uniqueId;
    private RealmList<String> permission;
    private RealmList<SocialNetworksDb> socialNetworksDbs;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    /**
     * Takes the first character of each non-empty space-separated piece of getName, so "Ada" and
     * "Lovelace" give "AL".
     */
    public String getInitials() {
        StringBuilder stringBuilder = new StringBuilder();
        final String[] nameArray = getName().split(" ");
        for (String s : nameArray) {
            if (s.length() > 0) {
                stringBuilder.append(s.charAt(0));
            }
        }
        return stringBuilder.toString();
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return String.format(Locale.getDefault(),"%s %s", firstName, lastName);
    }

    public String getPhone() {
        return phone;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public RealmList<String> getRealmPermission() {
        return permission;
    }

    /**
     * Gives a new empty list for a null field, so adding to the result only changes the stored
     * list once the field has been set.
     */
    public RealmList<SocialNetworksDb> getSocialNetworksDbs() {
        return socialNetworksDbs != null ? socialNetworksDbs : new RealmList<>();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPermission(RealmList<String> permission) {
        this.permission = permission;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    /**
     * Copies the given entries into a fresh RealmList instead of keeping the caller's list, so
     * later changes to that list do not reach this profile.
     */
    public void setSocialNetworksDbs(RealmList<SocialNetworksDb> socialNetworksDbs) {
        this.socialNetworksDbs = new RealmList<>();
        this.socialNetworksDbs.addAll(socialNetworksDbs);
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public ProfileDb() {
    }

    public ProfileDb(final UserResponse userResponse) {
        this.id = userResponse.getId();
        this.email = userResponse.getEmail();
        this.firstName = userResponse.getFirstName();
        this.lastName = userResponse.getLastName();
        this.phone = userResponse.getPhone();
        this.permission = userResponse.getRealmPermission();
        this.profileUrl = userResponse.getProfileUrl();
        this.uniqueId = userResponse.getUniqueId();
        this.socialNetworksDbs = userResponse.convertSocialMediaResponse();
    }

    /**
     * Restores fields in the order writeToParcel writes them; uniqueId is left unset.
     */
    private ProfileDb(final Parcel in) {
        setId(in.readInt());
        setFirstName(in.readString());
        setLastName(in.readString());
        setEmail(in.readString());
        setPhone(in.readString());
        setProfileUrl(in.readString());
        // readStringList fills an existing list, so one has to be there
        setPermission(new RealmList<>());
        in.readStringList(getRealmPermission());
        setSocialNetworksDbs(new RealmList<>());
        // The field was set just above, so getSocialNetworksDbs returns the stored list and addAll
        // fills it rather than a throwaway one.
        getSocialNetworksDbs().addAll(in.createTypedArrayList(SocialNetworksDb.CREATOR));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(getId());
        dest.writeString(getFirstName());
        dest.writeString(getLastName());
        dest.writeString(getEmail());
        dest.writeString(getPhone());
        dest.writeString(getProfileUrl());
        dest.writeStringList(getRealmPermission());
        // getSocialNetworksDbs gives an empty list for a null field, so the reader's
        // createTypedArrayList finds a list at this position.
        dest.writeTypedList(getSocialNetworksDbs());
    }

    /**
     * Android uses this to rebuild profiles, and arrays of them, from a Parcel through the private
     * constructor.
     */
    public static final Creator<ProfileDb> CREATOR = new Creator<ProfileDb>() {
        @Override
        public ProfileDb createFromParcel(Parcel in) {
            return new ProfileDb(in);
        }

        @Override
        public ProfileDb[] newArray(int size) {
            return new ProfileDb[size];
        }
    };
}
