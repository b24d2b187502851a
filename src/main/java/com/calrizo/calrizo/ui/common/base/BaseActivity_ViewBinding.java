/*
 * Looks up BaseActivity's status message view in the given root and clears it again on unbind.
 * findRequiredViewAsType fails if the layout lacks the id. A second unbind throws
 * IllegalStateException because the target was already set to null.
 */
package com.calrizo.calrizo.ui.common.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.views.statusmessage.StatusMessageView;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.statusMessageView = Utils.findRequiredViewAsType(source, R.id.status_message_view, "field 'statusMessageView'", StatusMessageView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusMessageView = null;
  }
}
