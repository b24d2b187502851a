/*
 * Binds SettingsFragment to its layout: it looks up the settings view and the language row, and
 * routes taps on that row to goToLanguage. unbind reverses this and works only once, because
 * target is already null on a second call.
 */
package com.calrizo.calrizo.ui.profile.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.profile.settings.views.SettingsView;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View goToLanguageView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    target.settingsView = Utils.findRequiredViewAsType(source, R.id.settings_view, "field 'settingsView'", SettingsView.class);
    View view;
    goToLanguageView = view = Utils.findRequiredView(source, R.id.go_to_language, "method 'goToLanguage'");
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap opens the language sheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLanguage();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.settingsView = null;

    goToLanguageView.setOnClickListener(null);
    goToLanguageView = null;
  }
}
