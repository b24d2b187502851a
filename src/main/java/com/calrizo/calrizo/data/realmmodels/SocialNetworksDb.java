/*
 * Holds one social-media entry of a user, with its type, value and image URL, copied from a
 * network response. It is stored in Realm without a primary key and sent through Parcels, which is
 * how UserDb carries its list of networks. toString renders it as JSON through Gson.
 */
package com.calrizo.calrizo.data.realmmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.calrizo.calrizo.network.models.SocialMediaResponse;

import io.realm.RealmObject;

public class SocialNetworksDb extends RealmObject implements Parcelable {
    private int id;
    private String type;
    private String value;
    private String imageUrl;

    public SocialNetworksDb() {
    }

    public SocialNetworksDb(SocialMediaResponse response) {
        id = response.getId();
        type = response.getType();
        value = response.getValue();
        imageUrl = response.getImageUrl();
    }

    private SocialNetworksDb(Parcel in) {
        // Read order id, type, value, imageUrl must stay identical to the order in writeToParcel.
        id = in.readInt();
        type = in.readString();
        value = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(value);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by UserDb through createTypedArrayList to rebuild its network list from a parcel.
     */
    public static final Creator<SocialNetworksDb> CREATOR = new Creator<SocialNetworksDb>() {
        @Override
        public SocialNetworksDb createFromParcel(Parcel in) {
            return new SocialNetworksDb(in);
        }

        @Override
        public SocialNetworksDb[] newArray(int size) {
            return new SocialNetworksDb[size];
        }
    };

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        // Gson builds the JSON by reflection over the object's fields, with a new Gson created on
        // each call.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
