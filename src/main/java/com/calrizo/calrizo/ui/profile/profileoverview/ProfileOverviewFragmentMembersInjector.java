/*
 * Assigns the presenter straight into the fragment's package-private field.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

public final class ProfileOverviewFragmentMembersInjector {
  public static void injectPresenter(ProfileOverviewFragment instance,
      ProfileOverviewInteractor presenter) {
    instance.presenter = presenter;
  }
}
