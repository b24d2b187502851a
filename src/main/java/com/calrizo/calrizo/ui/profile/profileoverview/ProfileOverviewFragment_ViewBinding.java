/*
 * Wires ProfileOverviewFragment to its inflated layout. The constructor finds the profile overview
 * view and seven clickable views by id. It assigns the first to the fragment and gives each of the
 * others a debouncing click listener that calls the matching fragment method. Each clickable view
 * is kept in a field so that unbind can detach its listener and drop the view. unbind works once;
 * a second call throws IllegalStateException because target has already been cleared.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ProfileOverviewFragment_ViewBinding implements Unbinder {
  private ProfileOverviewFragment target;

  private View viewEditProfile;

  private View viewSettings;

  private View viewChangePassword;

  private View viewExportCalendar;

  private View viewContactSupport;

  private View viewPrivacyPolicy;

  private View viewLogOut;

  public ProfileOverviewFragment_ViewBinding(final ProfileOverviewFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or has another type; the quoted description is used in that
    // error.
    target.profileOverviewView = Utils.findRequiredViewAsType(source, R.id.profile_overview, "field 'profileOverviewView'", ProfileOverviewView.class);
    view = Utils.findRequiredView(source, R.id.go_to_view_edit_profile, "method 'goToEditProfile'");
    viewEditProfile = view;
    // Debouncing means a quick second tap is ignored, so a fragment transaction is not started
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_settings, "method 'goToSettings'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_change_password, "method 'goToChangePassword'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.export_calendar, "method 'exportCalendarDialog'");
    viewExportCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exportCalendarDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_support, "method 'contactSupport'");
    viewContactSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.contactSupport();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_privacy_policy, "method 'goToPrivacyPolicy'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out, "method 'signOut'");
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signOut();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and nulling the field first makes any later unbind call fail fast.
    ProfileOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileOverviewView = null;

    // Clearing the listener before dropping the view stops the view from holding the anonymous
    // listener, which refers to the fragment.
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewExportCalendar.setOnClickListener(null);
    viewExportCalendar = null;
    viewContactSupport.setOnClickListener(null);
    viewContactSupport = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
  }
}
