/*
 * Connects a ModuleTagView's two view fields to children of a source view, and clears them again
 * on unbind.
 */
package com.calrizo.calrizo.ui.common.views.moduletag;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ModuleTagView_ViewBinding implements Unbinder {
  private ModuleTagView target;

  public ModuleTagView_ViewBinding(ModuleTagView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // string names the field in that error.
    target.tagName = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'tagName'", TextView.class);
    target.tagColor = Utils.findRequiredViewAsType(source, R.id.tag_color, "field 'tagColor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ModuleTagView target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagName = null;
    target.tagColor = null;
  }
}
