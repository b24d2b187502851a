/*
 * Marks a FilterGroup as the basic group: no state of its own, parcelling deferred to FilterGroup,
 * and its type routes it to FilterSelection's basic slot, whose keys are filter names.
 */
package com.calrizo.calrizo.ui.community.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrizo.calrizo.network.models.FilterModelResponse;

import java.util.List;

public class BasicFilterGroup extends FilterGroup implements Parcelable {

  public BasicFilterGroup() {
  }

  @Override
  public int describeContents() {
    return super.describeContents();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  /**
   * Package-private; FilterSelection wraps an existing list here, keeping the reference.
   */
  BasicFilterGroup(List<FilterModelResponse> filters) {
    super(filters);
  }

  private BasicFilterGroup(Parcel in) {
    super(in);
  }

  /**
   * Its own CREATOR makes unparcelling yield this subtype rather than a plain FilterGroup.
   */
  public static final Parcelable.Creator<BasicFilterGroup> CREATOR = new Parcelable.Creator<BasicFilterGroup>() {
    @Override
    public BasicFilterGroup createFromParcel(Parcel source) {
      return new BasicFilterGroup(source);
    }

    @Override
    public BasicFilterGroup[] newArray(int size) {
      return new BasicFilterGroup[size];
    }
  };
}
