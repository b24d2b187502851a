/*
 * Marks a FilterGroup as the extra group: it adds no state, and its type routes it to
 * FilterSelection's extra slot, whose keys are filter names.
 */
package com.calrizo.calrizo.ui.community.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrizo.calrizo.network.models.FilterModelResponse;

import java.util.List;

public class ExtraFilterGroup extends FilterGroup implements Parcelable {

  public ExtraFilterGroup() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  /**
   * Package-private; FilterSelection wraps an existing list here without copying it.
   */
  ExtraFilterGroup(List<FilterModelResponse> filters) {
    super(filters);
  }

  private ExtraFilterGroup(Parcel in) {
    super(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Its own CREATOR keeps the subtype through unparcelling, which instanceof routing needs.
   */
  public static final Parcelable.Creator<ExtraFilterGroup> CREATOR = new Parcelable.Creator<ExtraFilterGroup>() {
    @Override
    public ExtraFilterGroup createFromParcel(Parcel source) {
      return new ExtraFilterGroup(source);
    }

    @Override
    public ExtraFilterGroup[] newArray(int size) {
      return new ExtraFilterGroup[size];
    }
  };

}
