/*
 * Realm object for an event location keyed by id, filled either from a LocationResponse or from a
 * Parcel. The response constructor copies the id, name and public flag. The parcel form writes id,
 * name and then the flag as a byte, and the private constructor reads them back in that order.
 */
package com.calrizo.calrizo.data.realmmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrizo.calrizo.network.models.LocationResponse;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Event location representation as returned by API
 */

public class EventLocationDb extends RealmObject implements Parcelable {

    @PrimaryKey
    private int id;
    private String name;
    private boolean isPublic;

    /**
     * Package-private, so only code in this package can build one straight from a response.
     */
    EventLocationDb(LocationResponse response) {
        this.id = response.getId();
        this.name = response.getName();
        this.isPublic = response.isPublic();
    }

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public EventLocationDb() {}

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isPublic() {
        return isPublic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.isPublic ? (byte) 1 : (byte) 0);
    }

    private EventLocationDb(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // Any non-zero byte is read as true, matching the 1 or 0 written above.
        this.isPublic = in.readByte() != 0;
    }

    public static final Parcelable.Creator<EventLocationDb> CREATOR = new Parcelable.Creator<EventLocationDb>() {
        @Override
        public EventLocationDb createFromParcel(Parcel source) {
            return new EventLocationDb(source);
        }

        @Override
        public EventLocationDb[] newArray(int size) {
            return new EventLocationDb[size];
        }
    };
}
