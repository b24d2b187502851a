/*
 * One selectable filter option with an id, a display name and a checked flag used for selection.
 * It can be passed between Android components as a Parcelable. Only the id and name are written to
 * the parcel, so a parceled copy arrives unchecked.
 */
package com.calrizo.calrizo.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FilterModelResponse implements Parcelable {

    @SerializedName("id")
    private int id;
    /**
     * Accepts the name under "name" or under any of "company", "position" or "city", so one class
     * reads the entries of every filter list.
     */
    @SerializedName(value = "name", alternate = {"company", "position", "city"})
    private String filterName;

    /**
     * Selection state, changed by reset, setChecked and toggleChecked; equals and hashCode ignore
     * it.
     */
    private boolean isChecked;

    public FilterModelResponse(int id, String filterName, boolean isChecked) {
        this.id = id;
        this.filterName = filterName;
        this.isChecked = isChecked;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FilterModelResponse) {
            return id == ((FilterModelResponse) obj).getId() && filterName.equals(((FilterModelResponse) obj).filterName);
        }
        // Any other type falls back to identity comparison, which gives false because obj is not
        // this class.
        return super.equals(obj);
    }

    public String getFilterName() {
        return filterName;
    }

    public int getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Hashes on the id alone, which stays consistent with equals because equal objects share
        // an id.
        return id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void reset() {
        isChecked = false;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void toggleChecked() {
        isChecked = !isChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // Writes the id and then the name; the private Parcel constructor must read them back in
        // this same order.
        out.writeInt(id);
        out.writeString(filterName);
    }

    public static final Parcelable.Creator<FilterModelResponse> CREATOR = new Parcelable.Creator<FilterModelResponse>() {
        @Override
        public FilterModelResponse createFromParcel(Parcel parcel) {
            return new FilterModelResponse(parcel);
        }

        @Override
        public FilterModelResponse[] newArray(int i) {
            return new FilterModelResponse[i];
        }
    };

    /**
     * Restores only the id and name, leaving isChecked at its default of false.
     */
    private FilterModelResponse(Parcel in) {
        this.id = in.readInt();
        this.filterName = in.readString();
    }
}
