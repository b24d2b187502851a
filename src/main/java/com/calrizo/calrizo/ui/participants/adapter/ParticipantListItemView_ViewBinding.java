/*
 * Connects the fields of a ParticipantListItemView to the child views in its inflated layout, and
 * clears them again on unbind. Required lookups fail when the id is missing or has the wrong type;
 * optional ones leave the field null, which is why the item view checks those four fields before
 * use.
 */
package com.calrizo.calrizo.ui.participants.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ParticipantListItemView_ViewBinding implements Unbinder {
  private ParticipantListItemView target;

  public ParticipantListItemView_ViewBinding(ParticipantListItemView target, View source) {
    this.target = target;

    // Optional, so rows inflated without this container or without the email, phone and office
    // lines still bind, with those fields left null.
    target.layoutWeight = Utils.findOptionalViewAsType(source, R.id.layout_weight, "field 'layoutWeight'", LinearLayout.class);
    target.participantName = Utils.findRequiredViewAsType(source, R.id.participant_name, "field 'participantName'", TextView.class);
    target.participantEmail = Utils.findOptionalViewAsType(source, R.id.participant_email, "field 'participantEmail'", TextView.class);
    target.participantPhone = Utils.findOptionalViewAsType(source, R.id.participant_phone, "field 'participantPhone'", TextView.class);
    target.participantOffice = Utils.findOptionalViewAsType(source, R.id.participant_office, "field 'participantOffice'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.participantInitials = Utils.findRequiredViewAsType(source, R.id.initials_if_needed, "field 'participantInitials'", TextView.class);
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.go_to_participant, "field 'arrowView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ParticipantListItemView target = this.target;
    // Unbinding works only once: the target reference is dropped, so a second call throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutWeight = null;
    target.participantName = null;
    target.participantEmail = null;
    target.participantPhone = null;
    target.participantOffice = null;
    target.profileImage = null;
    target.participantInitials = null;
    target.arrowView = null;
  }
}
