/*
 * Callback that PreferencesStore runs on the main thread once per changed key after each flush.
 */
package com.calrizo.calrizo.settings;

public interface KeyChangeListener {
	void onKeyChanged(String key);
}
