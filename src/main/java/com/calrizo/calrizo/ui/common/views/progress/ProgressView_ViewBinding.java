/*
 * Looks up ProgressView's four dialog children by id and expected type and stores them in its
 * fields, then clears all four on unbind. A lookup fails at once if its id is missing or the view
 * has another type, and unbind may run only once per binding.
 */
package com.calrizo.calrizo.ui.common.views.progress;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ProgressView_ViewBinding implements Unbinder {
  private ProgressView target;

  public ProgressView_ViewBinding(ProgressView target, View source) {
    this.target = target;

    // show and showRunnable use all four fields directly, so each lookup must succeed before the
    // dialog is used.
    target.complexProgress = Utils.findRequiredViewAsType(source, R.id.complex_progress, "field 'complexProgress'", RelativeLayout.class);
    target.simpleProgress = Utils.findRequiredViewAsType(source, R.id.simple_progress, "field 'simpleProgress'", ProgressBar.class);
    target.operationMessage = Utils.findRequiredViewAsType(source, R.id.operation_name, "field 'operationMessage'", TextView.class);
    target.cancelOperation = Utils.findRequiredViewAsType(source, R.id.cancel_operation, "field 'cancelOperation'", Button.class);
  }

  @Override
  public void unbind() {
    ProgressView target = this.target;
    // A repeated unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complexProgress = null;
    target.simpleProgress = null;
    target.operationMessage = null;
    target.cancelOperation = null;
  }
}
