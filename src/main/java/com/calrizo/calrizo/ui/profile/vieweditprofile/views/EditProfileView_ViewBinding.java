/*
 * Binds EditProfileView's own views on top of the bindings that ProfilePictureCommons_ViewBinding
 * makes in the superclass constructor. unbind clears this class's fields first and then delegates
 * to the superclass, so both levels are released. A second call throws.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.profilepicture.ProfilePictureCommons_ViewBinding;

public class EditProfileView_ViewBinding extends ProfilePictureCommons_ViewBinding {
  private EditProfileView target;

  public EditProfileView_ViewBinding(EditProfileView target, View source) {
    // Runs first, so the inherited fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    target.changeProfilePicture = Utils.findRequiredViewAsType(source, R.id.change_profile_picture, "field 'changeProfilePicture'", LinearLayout.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.myEmail = Utils.findRequiredViewAsType(source, R.id.my_email, "field 'myEmail'", TextView.class);
    target.myPhone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'myPhone'", TextView.class);
    target.socialMediaSection = Utils.findRequiredViewAsType(source, R.id.social_medial_section, "field 'socialMediaSection'", LinearLayout.class);
    target.socialMediaPlaceholder = Utils.findRequiredViewAsType(source, R.id.social_media_placeholder, "field 'socialMediaPlaceholder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditProfileView target = this.target;
    // Checked before super.unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeProfilePicture = null;
    target.fullName = null;
    target.myEmail = null;
    target.myPhone = null;
    target.socialMediaSection = null;
    target.socialMediaPlaceholder = null;

    // Called last, after this class's own fields are cleared.
    super.unbind();
  }
}
