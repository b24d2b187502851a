/*
 * Marks a FilterGroup as the other group: it adds no state, and its type routes it to
 * FilterSelection's other slot, whose keys are filter names.
 */
package com.calrizo.calrizo.ui.community.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrizo.calrizo.network.models.FilterModelResponse;

import java.util.List;

public class OtherFilterGroup extends FilterGroup implements Parcelable {

  public OtherFilterGroup() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  /**
   * Package-private; FilterSelection wraps an existing list here without copying it.
   */
  OtherFilterGroup(List<FilterModelResponse> filters) {
    super(filters);
  }


  private OtherFilterGroup(Parcel in) {
    super(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Its own CREATOR keeps the subtype through unparcelling, which instanceof routing needs.
   */
  public static final Parcelable.Creator<OtherFilterGroup> CREATOR = new Parcelable.Creator<OtherFilterGroup>() {
    @Override
    public OtherFilterGroup createFromParcel(Parcel source) {
      return new OtherFilterGroup(source);
    }

    @Override
    public OtherFilterGroup[] newArray(int size) {
      return new OtherFilterGroup[size];
    }
  };

}
