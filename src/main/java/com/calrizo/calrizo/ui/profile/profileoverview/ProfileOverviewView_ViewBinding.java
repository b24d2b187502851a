/*
 * Binds the name and version text views of ProfileOverviewView after the superclass binding has
 * run. On unbind it clears those fields before calling the superclass unbind, and a second unbind
 * throws IllegalStateException.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.profilepicture.ProfilePictureCommons_ViewBinding;

public class ProfileOverviewView_ViewBinding extends ProfilePictureCommons_ViewBinding {
  private ProfileOverviewView target;

  public ProfileOverviewView_ViewBinding(ProfileOverviewView target, View source) {
    super(target, source);

    this.target = target;

    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'versionNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileOverviewView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullName = null;
    target.versionNumber = null;

    // The superclass is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
