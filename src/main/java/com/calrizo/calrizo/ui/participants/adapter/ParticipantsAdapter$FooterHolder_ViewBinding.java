/*
 * Attaches the footer's progress bar, which must exist in the loading layout, and detaches it
 * again on unbind.
 */
package com.calrizo.calrizo.ui.participants.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ParticipantsAdapter$FooterHolder_ViewBinding implements Unbinder {
  private ParticipantsAdapter.FooterHolder target;

  public ParticipantsAdapter$FooterHolder_ViewBinding(ParticipantsAdapter.FooterHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ParticipantsAdapter.FooterHolder target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
