/*
 * Binds the fragment's editProfileView to the view with id edit_profile_view and clears that
 * reference on unbind. findRequiredViewAsType throws when the view is missing or has another type.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.profile.vieweditprofile.views.EditProfileView;

public class EditProfileFragment_ViewBinding implements Unbinder {
    private EditProfileFragment target;

    public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
        this.target = target;

        target.editProfileView = Utils.findRequiredViewAsType(source, R.id.edit_profile_view, "field 'editProfileView'", EditProfileView.class);
    }

    @Override
    public void unbind() {
        EditProfileFragment target = this.target;
        // The first unbind nulls target, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editProfileView = null;
    }
}
