/*
 * Carries a user's contact details, permission strings and social network entries in a plain
 * object that is not a Realm class. It can be built from a stored UserDb or a network UserResponse
 * and passed between Android components as a Parcelable. Equality and hashing use only the id.
 * writeToParcel and the Parcel constructor must keep the same field order: id, first name, last
 * name, email, phone, profile URL, permission strings, then the typed social network list.
 */
package com.calrizo.calrizo.data.realmmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrizo.calrizo.network.models.UserResponse;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Participant implements Parcelable  {

    private int id;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String profileUrl;
    /**
     * Stays null after the no-argument constructor until setPermission is called. getPermission
     * and getRealmPermission both return it unchanged.
     */
    private RealmList<String> permission;
    private RealmList<SocialNetworksDb> socialNetworksDbs;

    public Participant() {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Participant
                && ((Participant) o).getId() == id;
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

    /**
     * Takes the first character of each non-empty space-separated piece of getName. For example,
     * "Mary Ann" and "Lee" give "MAL", and doubled spaces add nothing because empty pieces are
     * skipped.
     */
    public String getInitials() {
        String name = getName();
        if (TextUtils.isEmpty(name)) {
            return "-";
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!name.contains(" ")) {
            stringBuilder.append(name.charAt(0));
        } else {
            String[] parts = name.split(" ");
            for (String part : parts) {
                if (part.length() > 0) {
                    stringBuilder.append(part.charAt(0));
                }
            }
        }
        return stringBuilder.toString();
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Uses the default locale. A null part comes out as the text "null", since %s renders null
     * that way.
     */
    public String getName() {
        return String.format(Locale.getDefault(),"%s %s",  firstName, lastName);
    }

    public List<String> getPermission() {
        return permission;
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
     * Returns a new empty list when the field is null so callers can iterate safely. Items added
     * to that empty list do not reach this object.
     */
    public RealmList<SocialNetworksDb> getSocialNetworksDbs() {
        return socialNetworksDbs != null ? socialNetworksDbs : new RealmList<>();
    }

    @Override
    public int hashCode() {
        return id;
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

    @Override
    public String toString() {
        // Builds a new Gson on each call and serialises every field to JSON.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Assigns the lists returned by userDb directly, without making its own copy here.
     */
    public Participant(final UserDb userDb) {
        this.id = userDb.getId();
        this.email = userDb.getEmail();
        this.firstName = userDb.getFirstName();
        this.lastName = userDb.getLastName();
        this.phone = userDb.getPhone();
        this.permission = userDb.getRealmPermission();
        this.socialNetworksDbs = userDb.getNetworksDbs();
        this.profileUrl = userDb.getProfileUrl();
    }

    public Participant(final UserResponse userResponse) {
        this.id = userResponse.getId();
        this.email = userResponse.getEmail();
        this.firstName = userResponse.getFirstName();
        this.lastName = userResponse.getLastName();
        this.phone = userResponse.getPhone();
        this.permission = userResponse.getRealmPermission();
        this.socialNetworksDbs = userResponse.convertSocialMediaResponse();
        this.profileUrl = userResponse.getProfileUrl();
    }

    /**
     * Reads in exactly the order writeToParcel writes. Both lists are always created here, so a
     * parcel round trip turns a null permission or social list into an empty one.
     */
    protected Participant(Parcel in) {
        id = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        phone = in.readString();
        profileUrl = in.readString();
        permission = new RealmList<>();
        permission.addAll(in.createStringArrayList());
        socialNetworksDbs = new RealmList<>();
        socialNetworksDbs.addAll(in.createTypedArrayList(SocialNetworksDb.CREATOR));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(profileUrl);
        // Writes an empty list in place of a null one, so the reader always finds a list at this
        // position.
        dest.writeStringList(permission != null ? new ArrayList<>(permission) : new ArrayList<>());
        dest.writeTypedList(socialNetworksDbs != null ? new ArrayList<>(socialNetworksDbs) : new ArrayList<SocialNetworksDb>());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild participants, and arrays of them, from a Parcel.
     */
    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel in) {
            return new Participant(in);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };
}
