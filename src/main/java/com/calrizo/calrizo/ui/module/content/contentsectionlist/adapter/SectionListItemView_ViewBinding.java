/*
 * Connects SectionListItemView's number, title and circle fields to their child views by id and
 * type, and nulls all three on unbind. A missing child, or one of the wrong type, makes the lookup
 * fail when the binding is constructed.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class SectionListItemView_ViewBinding implements Unbinder {
  private SectionListItemView target;

  public SectionListItemView_ViewBinding(SectionListItemView target, View source) {
    this.target = target;

    target.sectionNumber = Utils.findRequiredViewAsType(source, R.id.section_number, "field 'sectionNumber'", TextView.class);
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
    target.sectionCircle = Utils.findRequiredViewAsType(source, R.id.section_circle_view, "field 'sectionCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
    SectionListItemView target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind sees the
    // cleared state.
    this.target = null;

    target.sectionNumber = null;
    target.sectionTitle = null;
    target.sectionCircle = null;
  }
}
