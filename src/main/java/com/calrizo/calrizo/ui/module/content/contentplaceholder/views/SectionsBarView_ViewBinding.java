/*
 * Binds the number, header and circle views of a SectionsBarView by id and clears all three on
 * unbind. findRequiredViewAsType fails when a view is missing or of the wrong type.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class SectionsBarView_ViewBinding implements Unbinder {
  private SectionsBarView target;

  public SectionsBarView_ViewBinding(SectionsBarView target, View source) {
    this.target = target;

    target.sectionNumber = Utils.findRequiredViewAsType(source, R.id.section_number, "field 'sectionNumber'", TextView.class);
    target.sectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'sectionHeader'", TextView.class);
    target.sectionCircle = Utils.findRequiredViewAsType(source, R.id.section_circle_view, "field 'sectionCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
    SectionsBarView target = this.target;
    // The first unbind clears target, so calling unbind again throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionNumber = null;
    target.sectionHeader = null;
    target.sectionCircle = null;
  }
}
