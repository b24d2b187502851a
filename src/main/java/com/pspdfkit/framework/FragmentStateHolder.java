/*
 * Keeps a value and a FragmentState through a headless StateHolderFragment that is looked up by
 * tag in the given FragmentManager. addFragment must run first, on the main thread: it reuses or
 * creates the fragment, hands it the state and commits it synchronously, so later lookups find it.
 * The store, retrieve, apply and save methods look the fragment up each time and do nothing, or
 * return null, when it is absent.
 */
package com.pspdfkit.framework;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pspdfkit.framework.utilities.ThreadHelper;

public class FragmentStateHolder {

  private final FragmentManager fragmentManager;

  private final String fragmentTag;

  /**
   * Null when the two-argument constructor is used; applyState and addFragment then hand null to
   * the fragment.
   */
  private final FragmentState fragmentState;

  public FragmentStateHolder(@NonNull FragmentManager fragmentManager, @NonNull String fragmentTag) {
    this.fragmentManager = fragmentManager;
    this.fragmentTag = fragmentTag;
    this.fragmentState = null;
  }

  public FragmentStateHolder(@NonNull FragmentManager fragmentManager, @NonNull String fragmentTag, FragmentState fragmentState) {
    this.fragmentManager = fragmentManager;
    this.fragmentTag = fragmentTag;
    this.fragmentState = fragmentState;
  }

  public void storeValue(Object value) {
    // The value is dropped if addFragment has not run or the fragment has been removed.
    StateHolderFragment fragment = (StateHolderFragment) fragmentManager.findFragmentByTag(fragmentTag);

    if (fragment != null) {
      fragment.setValue(value);
    }
  }

  public Object retrieveValue() {
    StateHolderFragment fragment = (StateHolderFragment) fragmentManager.findFragmentByTag(fragmentTag);

    if (fragment != null) {
      return fragment.getValue();
    } else {
      return null;
    }
  }

  public void applyState() {
    StateHolderFragment fragment = (StateHolderFragment) fragmentManager.findFragmentByTag(fragmentTag);

    if (fragment != null) {
      fragment.setFragmentState(fragmentState);
    }
  }

  public void saveState() {
    StateHolderFragment fragment = (StateHolderFragment) fragmentManager.findFragmentByTag(fragmentTag);

    if (fragment != null) {
      // The state is saved into a fresh Bundle that is discarded after the call.
      fragment.onSaveInstanceState(new Bundle());
    }
  }

  public void addFragment() {
    StateHolderFragment holderFragment = (StateHolderFragment) fragmentManager.findFragmentByTag(fragmentTag);

    if (holderFragment == null) {
      holderFragment = new StateHolderFragment();
    }

    // The state is applied even to a fragment that already exists, and this happens before the
    // main-thread check.
    holderFragment.setFragmentState(fragmentState);
    ThreadHelper.assertMainThread("addFragment() may only be called from the main thread.");
    if (!holderFragment.isAdded()) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(holderFragment, fragmentTag);
      // commitNow applies the add synchronously, so findFragmentByTag finds the fragment as soon
      // as this returns.
      transaction.commitNow();
    }
  }

  public void removeFragment() {
    FrameworkUtilsKt.removeFragmentByTag(fragmentManager, fragmentTag, true);
  }
}
