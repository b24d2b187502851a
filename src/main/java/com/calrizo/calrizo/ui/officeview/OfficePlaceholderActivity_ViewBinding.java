/*
 * Binds the toolbar of OfficePlaceholderActivity, throwing if it is missing or not a Toolbar, and
 * unbind clears it again; unbind may run only once.
 */
package com.calrizo.calrizo.ui.officeview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class OfficePlaceholderActivity_ViewBinding implements Unbinder {
  private OfficePlaceholderActivity target;

  @UiThread
  public OfficePlaceholderActivity_ViewBinding(OfficePlaceholderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficePlaceholderActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
