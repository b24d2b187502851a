/*
 * Binds FileModelFragment's view fields to views found in the inflated layout and wires two
 * debounced click handlers: the coming-soon button calls onOpenInWeb and the empty sync layout
 * calls onSyncEmptyView. Required lookups throw if a view is missing, while column_names is
 * optional and may bind null. unbind clears every field and detaches both listeners.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.module.content.filetype.adapter.TabletColumnNamesView;

public class FileModelFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as released.
   */
  private FileModelFragment target;

  /**
   * Kept so unbind can remove the click listener attached to this view.
   */
  private View comingSoonView;

  private View emptySyncView;

  public FileModelFragment_ViewBinding(final FileModelFragment target, View source) {
    this.target = target;

    target.rvGroupFiles = Utils.findRequiredViewAsType(source, R.id.rv_group_files, "field 'rvGroupFiles'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the same view is cast and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_coming_soon, "field 'btnComingSoon' and method 'onOpenInWeb'");
    target.btnComingSoon = Utils.castView(view, R.id.btn_coming_soon, "field 'btnComingSoon'", Button.class);
    comingSoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenInWeb();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_group, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Optional: a layout without column_names leaves the field null, which setupRecycler checks.
    target.columnNamesView = Utils.findOptionalViewAsType(source, R.id.column_names, "field 'columnNamesView'", TabletColumnNamesView.class);
    view = Utils.findRequiredView(source, R.id.empty_sync_layout, "field 'emptySyncLayout' and method 'onSyncEmptyView'");
    target.emptySyncLayout = Utils.castView(view, R.id.empty_sync_layout, "field 'emptySyncLayout'", RelativeLayout.class);
    emptySyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSyncEmptyView();
      }
    });
    target.syncButtonEmpty = Utils.findRequiredViewAsType(source, R.id.sync_button_empty, "field 'syncButtonEmpty'", ImageView.class);
    target.fileBadgeCount = Utils.findRequiredViewAsType(source, R.id.file_badge_count, "field 'fileBadgeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    FileModelFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroupFiles = null;
    target.empty = null;
    target.btnComingSoon = null;
    target.swipeRefreshLayout = null;
    target.columnNamesView = null;
    target.emptySyncLayout = null;
    target.syncButtonEmpty = null;
    target.fileBadgeCount = null;

    // The listeners are removed so the views no longer reference the fragment through the
    // anonymous handlers.
    comingSoonView.setOnClickListener(null);
    comingSoonView = null;
    emptySyncView.setOnClickListener(null);
    emptySyncView = null;
  }
}
