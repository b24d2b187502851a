/*
 * Binds MoreFragment's views and clicks from an inflated layout and releases them again. The
 * constructor looks up each required view, stores it in the fragment's field, and attaches a
 * debouncing click listener that calls the matching fragment method. It keeps its own references
 * to those views so unbind can detach the listeners. unbind may run only once.
 */
package com.calrizo.calrizo.ui.module.more;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  private View participantsView;

  private View collaborationView;

  private View gradesView;

  private View syncView;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    target.tvSync = Utils.findRequiredViewAsType(source, R.id.tv_sync, "field 'tvSync'", TextView.class);
    View view;
    // The description text names the field and method, so the error Utils raises for a missing
    // view points to them.
    view = Utils.findRequiredView(source, R.id.go_to_participants, "field 'participantsLayout' and method 'onParticipants'");
    target.participantsLayout = Utils.castView(view, R.id.go_to_participants, "field 'participantsLayout'", RelativeLayout.class);
    participantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParticipants();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_shared_folder, "field 'collaborationLayout' and method 'onSharedFolder'");
    target.collaborationLayout = Utils.castView(view, R.id.go_to_shared_folder, "field 'collaborationLayout'", RelativeLayout.class);
    collaborationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSharedFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_grades, "field 'gradesLayout' and method 'onGradesRequest'");
    target.gradesLayout = Utils.castView(view, R.id.go_to_grades, "field 'gradesLayout'", RelativeLayout.class);
    gradesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGradesRequest();
      }
    });
    // The sync button gets a click handler only and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.start_synchronize, "method 'onSync'");
    syncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSync();
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSync = null;
    target.participantsLayout = null;
    target.collaborationLayout = null;
    target.gradesLayout = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
    participantsView.setOnClickListener(null);
    participantsView = null;
    collaborationView.setOnClickListener(null);
    collaborationView = null;
    gradesView.setOnClickListener(null);
    gradesView = null;
    syncView.setOnClickListener(null);
    syncView = null;
  }
}
