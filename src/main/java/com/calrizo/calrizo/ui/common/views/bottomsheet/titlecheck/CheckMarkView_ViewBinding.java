/*
 * Fills CheckMarkView's five child-view fields from a source view and clears them again on unbind.
 * Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class CheckMarkView_ViewBinding implements Unbinder {
  private CheckMarkView target;

  public CheckMarkView_ViewBinding(CheckMarkView target, View source) {
    this.target = target;

    target.sectionLayout = Utils.findRequiredViewAsType(source, R.id.section_number_layout, "field 'sectionLayout'", RelativeLayout.class);
    target.sectionNumber = Utils.findRequiredViewAsType(source, R.id.section_number, "field 'sectionNumber'", TextView.class);
    target.sectionCircle = Utils.findRequiredViewAsType(source, R.id.section_circle_view, "field 'sectionCircle'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.checkmark = Utils.findRequiredViewAsType(source, R.id.checkmark, "field 'checkmark'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckMarkView target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionLayout = null;
    target.sectionNumber = null;
    target.sectionCircle = null;
    target.title = null;
    target.checkmark = null;
  }
}
