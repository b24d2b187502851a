/*
 * Connects ElearningTypeFragment's fields to views in its layout. It also wires the two clickable
 * views, the empty sync layout and the notes button, to the fragment's handler methods. Each
 * lookup fails at construction if the id is missing or the view has another type. unbind nulls
 * every field and detaches both click listeners, so the fragment's view fields read null
 * afterwards; updateEmptyView and showLoading check for that.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.module.elearning.views.MetricsView;

public class ElearningTypeFragment_ViewBinding implements Unbinder {
  private ElearningTypeFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View emptySyncLayoutView;

  private View goToNotesView;

  public ElearningTypeFragment_ViewBinding(final ElearningTypeFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_content_text, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.metricsView = Utils.findRequiredViewAsType(source, R.id.view_elearning_metrics, "field 'metricsView'", MetricsView.class);
    target.metricsLayout = Utils.findRequiredViewAsType(source, R.id.layout_metrics, "field 'metricsLayout'", NestedScrollView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    View view;
    // This view is both a bound field and a click target, so it is fetched once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.empty_sync_layout, "field 'emptySyncLayout' and method 'onSyncEmptyView'");
    target.emptySyncLayout = Utils.castView(view, R.id.empty_sync_layout, "field 'emptySyncLayout'", RelativeLayout.class);
    emptySyncLayoutView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncEmptyView();
      }
    });
    target.syncButtonEmpty = Utils.findRequiredViewAsType(source, R.id.sync_button_empty, "field 'syncButtonEmpty'", ImageView.class);
    target.fileBadgeCount = Utils.findRequiredViewAsType(source, R.id.file_badge_count, "field 'fileBadgeCount'", TextView.class);
    // go_to_notes is only a click target, so no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.go_to_notes, "method 'goToNotes'");
    goToNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToNotes();
      }
    });
  }

  @Override
  public void unbind() {
    ElearningTypeFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.metricsView = null;
    target.metricsLayout = null;
    target.empty = null;
    target.emptySyncLayout = null;
    target.syncButtonEmpty = null;
    target.fileBadgeCount = null;

    // The listeners are removed so the views no longer hold a reference back to the fragment.
    emptySyncLayoutView.setOnClickListener(null);
    emptySyncLayoutView = null;
    goToNotesView.setOnClickListener(null);
    goToNotesView = null;
  }
}
