/*
 * Holds the community filter state as five groups, one per FilterGroup subtype, and resolves any
 * group argument to its slot by runtime type through getGroupFor, so callers pass a group only to
 * name a slot. Filters carry a checked flag: assignFrom sets it by matching names, countChecked
 * and copy read it, and the reset methods clear it through FilterModelResponse.reset. The key
 * getters turn a group into strings, and Parcel support writes and reads the five groups in one
 * fixed order.
 */
package com.calrizo.calrizo.ui.community.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrizo.calrizo.network.models.FilterModelResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The model is split into FilterGroup categories
 */
public class FilterSelection implements Parcelable {

  /**
   * Both public constructors fill all five groups; copy replaces them through the private setters.
   */
  private IdFilterGroup idGroup;
  private BasicFilterGroup basicGroup;
  private ExtraFilterGroup extraGroup;
  private IdListFilterGroup idListGroup;
  private OtherFilterGroup otherGroup;

  public FilterSelection() {
    idGroup = new IdFilterGroup();
    basicGroup = new BasicFilterGroup();
    extraGroup = new ExtraFilterGroup();
    idListGroup = new IdListFilterGroup();
    otherGroup = new OtherFilterGroup();
  }

  public FilterSelection(List<FilterModelResponse> id, List<FilterModelResponse> basic, List<FilterModelResponse> extra, List<FilterModelResponse> idList, List<FilterModelResponse> other) {
    // Each list is wrapped by reference, so later edits to a caller's list show up in the group.
    this.idGroup = new IdFilterGroup(id);
    this.basicGroup = new BasicFilterGroup(basic);
    this.extraGroup = new ExtraFilterGroup(extra);
    this.idListGroup = new IdListFilterGroup(idList);
    this.otherGroup = new OtherFilterGroup(other);
  }

  /**
   * Marks as checked every filter of this selection whose name appears in the matching group of the given selection
   *
   * @param selection the selection to take the filters from
   * @return this selection
   */
  public FilterSelection assignFrom(FilterSelection selection) {
    // Only ever sets flags to true: with A, B, C here and only B in the source's basic group, B
    // becomes checked and A, C keep their state.
    applyCheckedState(selection.getIdGroup());
    applyCheckedState(selection.getBasicGroup());
    applyCheckedState(selection.getExtraGroup());
    applyCheckedState(selection.getIdListGroup());
    applyCheckedState(selection.getOtherGroup());

    return this;
  }

  /**
   * @param group either from method getters or group model
   * @return number of checked filters in the matching group of this selection
   */
  public int countChecked(FilterGroup group) {
    // Only the argument's type matters: new BasicFilterGroup() counts this basic group, while a
    // plain FilterGroup hits the empty fallback and counts 0.
    int count = 0;
    List<FilterModelResponse> filters = getGroupFor(group).getFilters();
    for (FilterModelResponse filter : filters) {
      if (filter.isChecked())
        count++;
    }
    return count;
  }

  public BasicFilterGroup getBasicGroup() {
    return basicGroup;
  }

  public List<String> getBasicKeys() {
    return toKeys(basicGroup);
  }

  public FilterGroup getGroupFor(FilterGroup group) {
    // The subclasses are siblings, so at most one branch matches; anything else gets a fresh empty
    // group not held here, and changes made to it are lost.
    if (group instanceof IdFilterGroup) return idGroup;
    else if (group instanceof BasicFilterGroup) return basicGroup;
    else if (group instanceof ExtraFilterGroup) return extraGroup;
    else if (group instanceof IdListFilterGroup) return idListGroup;
    else if (group instanceof OtherFilterGroup) return otherGroup;
    else return new FilterGroup();
  }

  public IdListFilterGroup getIdListGroup() {
    return idListGroup;
  }

  public List<String> getIdListKeys() {
    return toKeys(idListGroup);
  }

  public ExtraFilterGroup getExtraGroup() {
    return extraGroup;
  }

  public List<String> getExtraKeys() {
    return toKeys(extraGroup);
  }

  public OtherFilterGroup getOtherGroup() {
    return otherGroup;
  }

  public List<String> getOtherKeys() {
    return toKeys(otherGroup);
  }

  public IdFilterGroup getIdGroup() {
    return idGroup;
  }

  public List<String> getIdKeys() {
    return toKeys(idGroup);
  }

  /**
   * Creates a copy of this model, where only checked filters are kept
   *
   * @return filter model with only checked elements
   */
  public FilterSelection copy() {
    // Each copied group gets a new list holding the same FilterModelResponse objects, so toggling
    // a filter in the copy also toggles it here; rewrapping in the subtype keeps getGroupFor
    // routing intact.
    FilterSelection selection = new FilterSelection();
    selection.setIdGroup(new IdFilterGroup(copyCheckedOnly(idGroup).getFilters()));
    selection.setBasicGroup(new BasicFilterGroup(copyCheckedOnly(basicGroup).getFilters()));
    selection.setExtraGroup(new ExtraFilterGroup(copyCheckedOnly(extraGroup).getFilters()));
    selection.setIdListGroup(new IdListFilterGroup(copyCheckedOnly(idListGroup).getFilters()));
    selection.setOtherGroup(new OtherFilterGroup(copyCheckedOnly(otherGroup).getFilters()));

    return selection;
  }

  public void resetGroupFor(FilterGroup group) {
    // A type not held here resolves to a detached empty group, so nothing is reset.
    resetGroupContents(getGroupFor(group));
  }

  public void resetAll() {
    resetGroupContents(idGroup);
    resetGroupContents(basicGroup);
    resetGroupContents(extraGroup);
    resetGroupContents(idListGroup);
    resetGroupContents(otherGroup);
  }

  public void setGroupFor(FilterGroup group) {
    // Replaces the slot by reference; a plain FilterGroup matches no branch and is ignored.
    if (group instanceof IdFilterGroup) idGroup = (IdFilterGroup) group;
    else if (group instanceof BasicFilterGroup) basicGroup = (BasicFilterGroup) group;
    else if (group instanceof ExtraFilterGroup) extraGroup = (ExtraFilterGroup) group;
    else if (group instanceof IdListFilterGroup) idListGroup = (IdListFilterGroup) group;
    else if (group instanceof OtherFilterGroup) otherGroup = (OtherFilterGroup) group;
  }

  private void applyCheckedState(FilterGroup value) {
    // A null or empty source group leaves the matching group here untouched.
    if (value == null || com.calrizo.calrizo.util.CollectionUtils.isNullOrEmpty(value.getFilters())) {
      return;
    }
    // Compares every filter here with every source filter by getFilterName, for all five groups
    // including the id ones.
    for (FilterModelResponse self : getGroupFor(value).getFilters()) {
      for (FilterModelResponse fromSource : value.getFilters()) {
        if (self.getFilterName().equals(fromSource.getFilterName())) {
          self.setChecked(true);
        }
      }
    }
  }

  private List<String> toKeys(FilterGroup group) {
    if (group == null) {
      return new ArrayList<>();
    }
    List<String> iterables = new ArrayList<>();
    for (FilterModelResponse filter : group.getFilters()) {
      // Id-based groups yield the id as text, so id 42 gives "42"; others yield the filter name.
      if (group instanceof IdFilterGroup || group instanceof IdListFilterGroup) {
        iterables.add(filter.getId() + "");
      } else {
        iterables.add(filter.getFilterName());
      }
    }

    return iterables;
  }

  /**
   * Returns a plain FilterGroup; copy rewraps its list in the right subtype.
   */
  private FilterGroup copyCheckedOnly(FilterGroup from) {
    FilterGroup fromFilters = new FilterGroup();
    // A null group or null list yields an empty group instead of failing.
    if (from == null || from.getFilters() == null) {
      return fromFilters;
    }

    List<FilterModelResponse> filtered = new ArrayList<>();
    for (FilterModelResponse filterModelResponse : from.getFilters()) {
      if (filterModelResponse.isChecked()) {
        filtered.add(filterModelResponse);
      }
    }

    fromFilters.setFilters(filtered);

    return fromFilters;
  }

  private void resetGroupContents(FilterGroup idGroup) {
    if (idGroup == null) return;
    for (FilterModelResponse filterModelResponse : idGroup.getFilters()) {
      filterModelResponse.reset();
    }
  }

  private void setBasicGroup(BasicFilterGroup basicGroup) {
    this.basicGroup = basicGroup;
  }

  private void setIdListGroup(IdListFilterGroup idListGroup) {
    this.idListGroup = idListGroup;
  }

  private void setExtraGroup(ExtraFilterGroup extraGroup) {
    this.extraGroup = extraGroup;
  }

  private void setOtherGroup(OtherFilterGroup otherGroup) {
    this.otherGroup = otherGroup;
  }

  private void setIdGroup(IdFilterGroup idGroup) {
    this.idGroup = idGroup;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcel values are read back by position, so this order must match the Parcel constructor's.
    dest.writeParcelable(this.idGroup, flags);
    dest.writeParcelable(this.basicGroup, flags);
    dest.writeParcelable(this.extraGroup, flags);
    dest.writeParcelable(this.idListGroup, flags);
    dest.writeParcelable(this.otherGroup, flags);
  }

  private FilterSelection(Parcel in) {
    // Each read uses the subtype's own class loader so its CREATOR can be found.
    this.idGroup = in.readParcelable(IdFilterGroup.class.getClassLoader());
    this.basicGroup = in.readParcelable(BasicFilterGroup.class.getClassLoader());
    this.extraGroup = in.readParcelable(ExtraFilterGroup.class.getClassLoader());
    this.idListGroup = in.readParcelable(IdListFilterGroup.class.getClassLoader());
    this.otherGroup = in.readParcelable(OtherFilterGroup.class.getClassLoader());
  }

  public static final Parcelable.Creator<FilterSelection> CREATOR = new Parcelable.Creator<FilterSelection>() {
    @Override
    public FilterSelection createFromParcel(Parcel source) {
      return new FilterSelection(source);
    }

    @Override
    public FilterSelection[] newArray(int size) {
      return new FilterSelection[size];
    }
  };


}
