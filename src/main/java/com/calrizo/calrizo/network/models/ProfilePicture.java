/*
 * Holds one picture URL that Gson reads from the "url" key, that Realm can store as an object, and
 * that can travel through an Android Parcel. Constructors, getter and parcel code all reach the
 * field only through realmGet$url and realmSet$url, so those two methods are the single path to
 * its value.
 */
package com.calrizo.calrizo.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_calrizo_calrizo_network_models_ProfilePictureRealmProxyInterface;

public class ProfilePicture extends RealmObject implements Parcelable, com_calrizo_calrizo_network_models_ProfilePictureRealmProxyInterface {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return realmGet$url();
    }

    public ProfilePicture(String url) {
        realmSet$url(url);
    }

    /**
     * Realm needs a public no-argument constructor on RealmObject subclasses; url stays null here.
     */
    public ProfilePicture() {
    }

    /**
     * Reads the one string that writeToParcel writes, so both must keep the same count and order
     * of values.
     */
    private ProfilePicture(Parcel in) {
        realmSet$url(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(realmGet$url());
    }

    public static final Creator<ProfilePicture> CREATOR = new Creator<ProfilePicture>() {
        @Override
        public ProfilePicture createFromParcel(Parcel in) {
            return new ProfilePicture(in);
        }

        @Override
        public ProfilePicture[] newArray(int size) {
            return new ProfilePicture[size];
        }
    };

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
