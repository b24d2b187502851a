/*
 * Connects the fragment's webView field to the web_view view in an inflated layout and clears it
 * again on unbind.
 */
package com.calrizo.calrizo.ui.officeview.officeviewfragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class OfficeViewFragment_ViewBinding implements Unbinder {
  private OfficeViewFragment target;

  @UiThread
  public OfficeViewFragment_ViewBinding(OfficeViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a WebView, so the
    // layout must contain one under this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeViewFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
