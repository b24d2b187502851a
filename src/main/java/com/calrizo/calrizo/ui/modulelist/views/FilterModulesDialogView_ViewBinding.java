/*
 * Binds the filter dialog's four rows and four checkmarks into its fields and sends each row's
 * click to onAllClicked, passing the clicked view so that method can switch on its id. The
 * constructor does all the lookups at once and throws if a required view is missing or of the
 * wrong type. unbind is the reverse: it clears the fields and the click listeners, and it may run
 * only once per binding.
 */
package com.calrizo.calrizo.ui.modulelist.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class FilterModulesDialogView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses that null to reject a second unbind.
   */
  private FilterModulesDialogView target;

  /**
   * The row views are kept so unbind can remove the click listeners it set here; the checkmarks
   * get no listener and need no such field.
   */
  private View filterAllView;

  private View filterCurrentView;

  private View filterFavouriteView;

  private View filterPastView;

  @UiThread
  public FilterModulesDialogView_ViewBinding(final FilterModulesDialogView target, View source) {
    this.target = target;
     // findRequiredView throws with this description if the layout lacks the id, so a renamed or
     // removed row fails here at binding time.
     View view = Utils.findRequiredView(source,
      R.id.filter_all_modules, "field 'filterAll' and method 'onAllClicked'");
    target.filterAll = Utils.castView(view,
        R.id.filter_all_modules, "field 'filterAll'", android.widget.RelativeLayout.class);
    filterAllView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks so a double tap doesn't run
    // onAllClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAllClicked(clickedView);
      }
    });
    // Looks the view up and casts it in one step, failing with the field name if either step
    // fails.
    target.filterAllCheck = Utils.findRequiredViewAsType(source,
      R.id.checkmark_all, "field 'filterAllCheck'", ImageView.class);
     view = Utils.findRequiredView(source,
      R.id.filter_current_modules, "field 'filterCurrent' and method 'onAllClicked'");
    target.filterCurrent = Utils.castView(view,
        R.id.filter_current_modules, "field 'filterCurrent'", android.widget.RelativeLayout.class);
    filterCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAllClicked(clickedView);
      }
    });
    target.filterCurrentCheck = Utils.findRequiredViewAsType(source,
      R.id.checkmark_current, "field 'filterCurrentCheck'", ImageView.class);
     view = Utils.findRequiredView(source,
      R.id.filter_favourite_modules, "field 'filterFavourite' and method 'onAllClicked'");
    target.filterFavourite = Utils.castView(view,
        R.id.filter_favourite_modules, "field 'filterFavourite'", android.widget.RelativeLayout.class);
    filterFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAllClicked(clickedView);
      }
    });
    target.filterFavouriteCheck = Utils.findRequiredViewAsType(source,
      R.id.checkmark_favourite, "field 'filterFavouriteCheck'", ImageView.class);
     view = Utils.findRequiredView(source,
      R.id.filter_past_modules, "field 'filterPast' and method 'onAllClicked'");
    target.filterPast = Utils.castView(view,
        R.id.filter_past_modules, "field 'filterPast'", android.widget.RelativeLayout.class);
    filterPastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAllClicked(clickedView);
      }
    });
    target.filterPastCheck = Utils.findRequiredViewAsType(source,
      R.id.checkmark_past, "field 'filterPastCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterModulesDialogView target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding views after its layout is gone.
    target.filterAll = null;
    target.filterAllCheck = null;
    target.filterCurrent = null;
    target.filterCurrentCheck = null;
    target.filterFavourite = null;
    target.filterFavouriteCheck = null;
    target.filterPast = null;
    target.filterPastCheck = null;

    // The anonymous listeners capture target, so removing them stops the views from referring back
    // to the dialog.
    filterAllView.setOnClickListener(null);
    filterAllView = null;
    filterCurrentView.setOnClickListener(null);
    filterCurrentView = null;
    filterFavouriteView.setOnClickListener(null);
    filterFavouriteView = null;
    filterPastView.setOnClickListener(null);
    filterPastView = null;
  }
}
