/*
 * Binds the icon and text fields of a CompleteSectionView by id from the source view, and unbind
 * clears them again. ButterKnife's findRequiredViewAsType fails when a view is absent or of the
 * wrong type.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class CompleteSectionView_ViewBinding implements Unbinder {
  private CompleteSectionView target;

  public CompleteSectionView_ViewBinding(CompleteSectionView target, View source) {
    this.target = target;

    target.sectionCompleteIcon = Utils.findRequiredViewAsType(source, R.id.section_complete_icon, "field 'sectionCompleteIcon'", ImageView.class);
    target.completedText = Utils.findRequiredViewAsType(source, R.id.completed_text, "field 'completedText'", TextView.class);
  }

  @Override
  public void unbind() {
    CompleteSectionView target = this.target;
    // A second unbind finds target null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionCompleteIcon = null;
    target.completedText = null;
  }
}
