/*
 * Adds no state beyond the FilterGroup list; its type routes it to FilterSelection's id slot,
 * where getIdKeys turns its filters into id strings while assignFrom still matches them by filter
 * name.
 */
package com.calrizo.calrizo.ui.community.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrizo.calrizo.network.models.FilterModelResponse;

import java.util.List;

/**
 * Special filter group for IDs, because their IDs must match exactly
 */
public class IdFilterGroup extends FilterGroup implements Parcelable {

  public IdFilterGroup() {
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
  IdFilterGroup(List<FilterModelResponse> filters) {
    super(filters);
  }

  private IdFilterGroup(Parcel in) {
    super(in);
  }

  /**
   * Its own CREATOR keeps the subtype through unparcelling, which instanceof routing needs.
   */
  public static final Parcelable.Creator<IdFilterGroup> CREATOR = new Parcelable.Creator<IdFilterGroup>() {
    @Override
    public IdFilterGroup createFromParcel(Parcel source) {
      return new IdFilterGroup(source);
    }

    @Override
    public IdFilterGroup[] newArray(int size) {
      return new IdFilterGroup[size];
    }
  };
}
