/*
 * Wires AutoSavePdfMenuView to its layout. Each of the four interval rows is looked up, cast to
 * RelativeLayout into the sheet's field, kept as a plain view for unbinding, and given a click
 * listener that passes the tapped view to onAllClicked. The four check mark images are bound by id
 * and type. unbind clears every field and listener, and a second call throws
 * IllegalStateException.
 */
package com.calrizo.calrizo.ui.profile.settings.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class AutoSavePdfMenuView_ViewBinding implements Unbinder {
  private AutoSavePdfMenuView target;

  private View oneMinView;

  private View twoMinView;

  private View fiveMinView;

  private View turnOffView;

  public AutoSavePdfMenuView_ViewBinding(final AutoSavePdfMenuView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    oneMinView = view = Utils.findRequiredView(source, R.id.interval_one_minute, "field 'intervalOneMin' and method 'onAllClicked'");
    // castView checks the type separately, so a row that isn't a RelativeLayout fails with the
    // field named.
    target.intervalOneMin = Utils.castView(view, R.id.interval_one_minute, "field 'intervalOneMin'", RelativeLayout.class);
    // Debouncing ignores further clicks until a re-enable posted to the main thread runs, so a
    // quick double tap reaches onAllClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onAllClicked can switch on its id.
        target.onAllClicked(p0);
      }
    });
    target.oneMinCheck = Utils.findRequiredViewAsType(source, R.id.checkmark_one_min, "field 'oneMinCheck'", ImageView.class);
    twoMinView = view = Utils.findRequiredView(source, R.id.interval_two_minutes, "field 'intervalTwoMin' and method 'onAllClicked'");
    target.intervalTwoMin = Utils.castView(view, R.id.interval_two_minutes, "field 'intervalTwoMin'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClicked(p0);
      }
    });
    target.twoMinCheck = Utils.findRequiredViewAsType(source, R.id.checkmark_two_min, "field 'twoMinCheck'", ImageView.class);
    fiveMinView = view = Utils.findRequiredView(source, R.id.interval_five_minutes, "field 'intervalFiveMin' and method 'onAllClicked'");
    target.intervalFiveMin = Utils.castView(view, R.id.interval_five_minutes, "field 'intervalFiveMin'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClicked(p0);
      }
    });
    target.fiveMinCheck = Utils.findRequiredViewAsType(source, R.id.checkmark_five_minutes, "field 'fiveMinCheck'", ImageView.class);
    turnOffView = view = Utils.findRequiredView(source, R.id.interval_turn_off, "field 'turnOff' and method 'onAllClicked'");
    target.turnOff = Utils.castView(view, R.id.interval_turn_off, "field 'turnOff'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClicked(p0);
      }
    });
    target.turnOffCheck = Utils.findRequiredViewAsType(source, R.id.checkmark_turn_off, "field 'turnOffCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    AutoSavePdfMenuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.intervalOneMin = null;
    target.oneMinCheck = null;
    target.intervalTwoMin = null;
    target.twoMinCheck = null;
    target.intervalFiveMin = null;
    target.fiveMinCheck = null;
    target.turnOff = null;
    target.turnOffCheck = null;

    // Listeners are detached through the row views kept here, because the sheet's own fields have
    // just been nulled.
    oneMinView.setOnClickListener(null);
    oneMinView = null;
    twoMinView.setOnClickListener(null);
    twoMinView = null;
    fiveMinView.setOnClickListener(null);
    fiveMinView = null;
    turnOffView.setOnClickListener(null);
    turnOffView = null;
  }
}
