/*
 * Settings operations the fragment calls: stored auto-sync, the auto-save interval, language and
 * sign-out, along with the TaskCallback hooks for the base page.
 */
package com.calrizo.calrizo.ui.profile.settings;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface SettingsPresenter extends TaskCallback {
    void setAutoSync(boolean enabled);
    boolean isAutoSyncEnabled();
    int getAutoSavePdfIntervalIndex();
    void setAutoSavePdfInterval(int timeMs);
    void setLanguage(String language);
    int getLanguageIndex();
    int getAutoSavePdfValueRes();
    void logOut();
}
