/*
 * Adds no state beyond the FilterGroup list; its type routes it to FilterSelection's id-list slot,
 * where getIdListKeys turns its filters into id strings while assignFrom still matches them by
 * filter name.
 */
package com.calrizo.calrizo.ui.community.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrizo.calrizo.network.models.FilterModelResponse;

import java.util.List;

/**
 * Special filter group for IDs, because their IDs must match exactly
 */
public class IdListFilterGroup extends FilterGroup implements Parcelable {

  public IdListFilterGroup() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  /**
   * Package-private; FilterSelection wraps an existing list here, keeping the reference.
   */
  IdListFilterGroup(List<FilterModelResponse> filters) {
    super(filters);
  }

  private IdListFilterGroup(Parcel in) {
    super(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Its own CREATOR keeps the subtype through unparcelling, which instanceof routing needs.
   */
  public static final Parcelable.Creator<IdListFilterGroup> CREATOR = new Parcelable.Creator<IdListFilterGroup>() {
    @Override
    public IdListFilterGroup createFromParcel(Parcel source) {
      return new IdListFilterGroup(source);
    }

    @Override
    public IdListFilterGroup[] newArray(int size) {
      return new IdListFilterGroup[size];
    }
  };

}
