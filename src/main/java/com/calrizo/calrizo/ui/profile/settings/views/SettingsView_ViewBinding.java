/*
 * Fills SettingsView's five fields from its layout by id and type, and routes clicks on the
 * auto-sync row to onClick; unbind nulls them, detaches that listener and throws if called twice.
 */
package com.calrizo.calrizo.ui.profile.settings.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class SettingsView_ViewBinding implements Unbinder {
  private SettingsView target;

  /**
   * Holds the view bound to button_auto_sync_data, kept so that unbind can detach its listener.
   */
  private View goToLanguageView;

  public SettingsView_ViewBinding(final SettingsView target, View source) {
    this.target = target;

    target.switchAutoSync = Utils.findRequiredViewAsType(source, R.id.switch_auto_sync, "field 'switchAutoSync'", Switch.class);
    target.tvAutoSaveValue = Utils.findRequiredViewAsType(source, R.id.auto_save_value, "field 'tvAutoSaveValue'", TextView.class);
    target.autoSavePdf = Utils.findRequiredViewAsType(source, R.id.button_auto_save_pdf, "field 'autoSavePdf'", LinearLayout.class);
    target.signOut = Utils.findRequiredViewAsType(source, R.id.button_sign_out, "field 'signOut'", LinearLayout.class);
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'versionNumber'", TextView.class);
    View view;
    // Only this row gets a click listener here; the auto-save and sign-out rows get theirs through
    // the view's setters, and the switch gets its checked-change listener the same way.
    goToLanguageView = view = Utils.findRequiredView(source, R.id.button_auto_sync_data, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw.
    this.target = null;

    target.switchAutoSync = null;
    target.tvAutoSaveValue = null;
    target.autoSavePdf = null;
    target.signOut = null;
    target.versionNumber = null;

    goToLanguageView.setOnClickListener(null);
    goToLanguageView = null;
  }
}
