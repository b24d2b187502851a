/*
 * Connects SectionListItemPlaceholderView's itemContentSection field to its child view and clears
 * it again on unbind. The lookup fails if the item_content_section child is missing or is not a
 * SectionListItemView.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class SectionListItemPlaceholderView_ViewBinding implements Unbinder {
  private SectionListItemPlaceholderView target;

  public SectionListItemPlaceholderView_ViewBinding(SectionListItemPlaceholderView target,
      View source) {
    this.target = target;

    target.itemContentSection = Utils.findRequiredViewAsType(source, R.id.item_content_section, "field 'itemContentSection'", SectionListItemView.class);
  }

  @Override
  public void unbind() {
    SectionListItemPlaceholderView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContentSection = null;
  }
}
