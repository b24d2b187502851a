/*
 * Binds ProfilePictureCommons by looking up its three child views by id in the source view and
 * assigning them to the target's fields, then clears those fields on unbind.
 */
package com.calrizo.calrizo.ui.common.profilepicture;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ProfilePictureCommons_ViewBinding implements Unbinder {
  private ProfilePictureCommons target;

  @UiThread
  public ProfilePictureCommons_ViewBinding(ProfilePictureCommons target, View source) {
    this.target = target;

    // The quoted field name labels the exception thrown when a view with this id is absent or is
    // not of the expected type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_image_progress, "field 'progressBar'", ProgressBar.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.myInitials = Utils.findRequiredViewAsType(source, R.id.initials_if_needed, "field 'myInitials'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilePictureCommons target = this.target;
    // Unbind works once; the target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.profileImage = null;
    target.myInitials = null;
  }
}
