/*
 * Wraps a Parcelable list of FilterModelResponse filters; the five subclasses add no state, so
 * their runtime type alone tells FilterSelection which slot a group fills.
 */
package com.calrizo.calrizo.ui.community.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrizo.calrizo.network.models.FilterModelResponse;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup implements Parcelable {
    /**
     * Held by reference: getFilters returns this list and setFilters and the list constructor
     * store the caller's, so changes are shared both ways.
     */
    private List<FilterModelResponse> filters;

    public FilterGroup() {
        this.filters = new ArrayList<>();
    }

    public List<FilterModelResponse> getFilters() {
        return this.filters;
    }

    public void resetFilters() {
        // An empty list resets nothing.
        for (FilterModelResponse filter : getFilters()) {
            filter.reset();
        }
    }

    public void setFilters(List<FilterModelResponse> filters) {
        this.filters = filters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Paired with createTypedArrayList and FilterModelResponse.CREATOR in the Parcel
        // constructor; change both together.
        dest.writeTypedList(this.filters);
    }

    public FilterGroup(List<FilterModelResponse> filters) {
        this.filters = filters;
    }

    protected FilterGroup(Parcel in) {
        this.filters = in.createTypedArrayList(FilterModelResponse.CREATOR);
    }

    public static final Parcelable.Creator<FilterGroup> CREATOR = new Parcelable.Creator<FilterGroup>() {
        @Override
        public FilterGroup createFromParcel(Parcel source) {
            return new FilterGroup(source);
        }

        @Override
        public FilterGroup[] newArray(int size) {
            return new FilterGroup[size];
        }
    };


}
