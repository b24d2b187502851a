/*
 * Connects ContentTextView's webView field to its web_view child and nulls it on unbind. A missing
 * or wrongly typed child fails at construction, and a second unbind throws.
 */
package com.calrizo.calrizo.ui.module.content.textcontent.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ContentTextView_ViewBinding implements Unbinder {
  private ContentTextView target;

  public ContentTextView_ViewBinding(ContentTextView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ContentWebView.class);
  }

  @Override
  public void unbind() {
    ContentTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
