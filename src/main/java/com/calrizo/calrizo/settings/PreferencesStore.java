/*
 * Wraps one SharedPreferences file with a single pending editor that callers share. getEditor
 * creates it lazily, setters write into it, and flushChanges applies it and then tells every
 * registered listener, on the main thread, about each key in the given set.
 */
package com.calrizo.calrizo.settings;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PreferencesStore {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<KeyChangeListener> listeners = new ArrayList<>();
  private final SharedPreferences preferences;
  private SharedPreferences.Editor pendingEditor;

  public PreferencesStore(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public SharedPreferences getPreferences() { return preferences; }

  /**
   * Without a pending editor it only resets, notifying nobody. The key set is cleared inside the
   * posted task after listeners run, so it is still full when this method returns.
   */
  public void flushChanges(Set<String> changedKeys) {

    if (pendingEditor != null) {
      pendingEditor.apply();
      mainHandler.post(
          () -> {
            for (KeyChangeListener listener : listeners) {
              for (String changedKey : changedKeys) {
                listener.onKeyChanged(changedKey);
              }
            }
            changedKeys.clear();
          });
    }
    pendingEditor = null;
  }

  /**
   * Returns the same editor until flushChanges, so several setters batch into one apply.
   */
  @SuppressLint("CommitPrefEdits")
  public SharedPreferences.Editor getEditor() {
    if (pendingEditor == null) {
      pendingEditor = preferences.edit();
    }
    return pendingEditor;
  }

}
