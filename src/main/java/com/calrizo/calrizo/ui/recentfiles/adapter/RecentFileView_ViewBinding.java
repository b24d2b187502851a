/*
 * Assigns the row's icon, title and description views from the inflated layout and sets them to
 * null on unbind.
 */
package com.calrizo.calrizo.ui.recentfiles.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class RecentFileView_ViewBinding implements Unbinder {
  private RecentFileView target;

  public RecentFileView_ViewBinding(RecentFileView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has another type.
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
    target.recentFileTitle = Utils.findRequiredViewAsType(source, R.id.recent_file_title, "field 'recentFileTitle'", TextView.class);
    target.recentFileDesc = Utils.findRequiredViewAsType(source, R.id.file_description, "field 'recentFileDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentFileView target = this.target;
    // Unbinding twice throws; there is no superclass binding to release here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileIcon = null;
    target.recentFileTitle = null;
    target.recentFileDesc = null;
  }
}
