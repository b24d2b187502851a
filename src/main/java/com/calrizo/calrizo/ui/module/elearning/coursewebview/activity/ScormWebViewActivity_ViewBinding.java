/*
 * Binds the activity's toolbar on top of the base class's bindings and clears it again on unbind.
 */
package com.calrizo.calrizo.ui.module.elearning.coursewebview.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseActivity_ViewBinding;

public class ScormWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScormWebViewActivity target;

  public ScormWebViewActivity_ViewBinding(ScormWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks R.id.toolbar or that view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ScormWebViewActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // The subclass field is cleared before the base class releases its own bindings.
    super.unbind();
  }
}
