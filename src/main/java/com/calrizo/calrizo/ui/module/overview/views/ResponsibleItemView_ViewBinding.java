/*
 * Binds ResponsibleItemView's name, role, image and initials views by id and nulls them on unbind.
 * Each lookup throws if its id is missing or the view has another type.
 */
package com.calrizo.calrizo.ui.module.overview.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ResponsibleItemView_ViewBinding implements Unbinder {
  private ResponsibleItemView target;

  public ResponsibleItemView_ViewBinding(ResponsibleItemView target, View source) {
    this.target = target;

    target.responsibleName = Utils.findRequiredViewAsType(source, R.id.participant_name, "field 'responsibleName'", TextView.class);
    target.responsibleRole = Utils.findRequiredViewAsType(source, R.id.participant_role, "field 'responsibleRole'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.participantInitials = Utils.findRequiredViewAsType(source, R.id.initials_if_needed, "field 'participantInitials'", TextView.class);
  }

  @Override
  public void unbind() {
    ResponsibleItemView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any bindResponsible or setItem call would hit null fields.
    target.responsibleName = null;
    target.responsibleRole = null;
    target.profileImage = null;
    target.participantInitials = null;
  }
}
