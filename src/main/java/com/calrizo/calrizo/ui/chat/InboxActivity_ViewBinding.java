/*
 * Binds the inbox activity's toolbar field on top of the base activity bindings, and clears it
 * again on unbind.
 */
package com.calrizo.calrizo.ui.chat;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseActivity_ViewBinding;

public class InboxActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InboxActivity target;

  public InboxActivity_ViewBinding(InboxActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no R.id.toolbar view or if that view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    InboxActivity target = this.target;
    // A second unbind fails fast. This class clears its own field before handing off to the base
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
