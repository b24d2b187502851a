/*
 * Reads and writes the settings page's values in AppSettings and triggers their side effects.
 * Toggling auto-sync stores the flag and then starts or stops the component bound to the auto-sync
 * action. Changing the language stores it and then calls back the view, which recreates the
 * screen. The auto-save interval is stored in milliseconds and mapped back to a ReminderInterval
 * for the sheet's index and the row's label, with TURN_OFF used when the stored value matches no
 * constant.
 */
package com.calrizo.calrizo.ui.profile.settings;

import android.content.Intent;

import com.calrizo.calrizo.model.ReminderInterval;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.domain.profile.ProfileLanguageUseCase;
import com.calrizo.calrizo.intents.IntentHelper;

import timber.log.Timber;

public class SettingsPresenterImpl implements SettingsPresenter {

    private final SettingsMvpView view;
    private final CredentialsStore session;
    private final AppSettings preferences;
    private final IntentHelper broadcastManager;
    private final ProfileLanguageUseCase languageStorage;

    SettingsPresenterImpl(SettingsMvpView view,
                          CredentialsStore session,
                          AppSettings preferences,
                          IntentHelper broadcastManager,
                          ProfileLanguageUseCase languageStorage) {
        this.view = view;
        this.session = session;
        this.preferences = preferences;
        this.broadcastManager = broadcastManager;
        this.languageStorage = languageStorage;
    }

    @Override
    public void setAutoSync(boolean enabled) {
        // The flag is written before the start or stop below, so isAutoSyncEnabled already reports
        // the new state.
        preferences.edit(editor -> editor.setAutoSyncData(enabled));
        if (enabled) {
            broadcastManager.createIntentBuilder("com.calrizo.calrizo.ACTION_AUTO_SYNC_FILE_LIST")
                    .start();
        } else {
            // Stopping uses a plain Intent with the same action string that the start used.
            broadcastManager.stopService(new Intent("com.calrizo.calrizo.ACTION_AUTO_SYNC_FILE_LIST"));
        }
    }

    @Override
    public int getLanguageIndex() {
        try {
            // The indices 0 to 2 are the positions given to the language sheet as its selection; a
            // null or unknown tag, or any exception from the use case, falls through to 0.
            String locale = languageStorage.execute(null);
            if ("en-GB".equals(locale)) {
                return 0;
            } else if("de-DE".equals(locale)) {
                return 1;
            }else if("fr-FR".equals(locale)) {
                return 2;
            }
        } catch (Throwable throwable) {
            Timber.d(throwable);
        }
        // default
        return 0;
    }

    @Override
    public void logOut() {
        session.logout();
    }

    @Override
    public boolean isAutoSyncEnabled() {
        return preferences.isAutoSyncData();
    }

    @Override
    public int getAutoSavePdfIntervalIndex() {
        ReminderInterval reminderInterval = ReminderInterval.fromMillis(preferences.getAutoSaveInterval());
        // For example, a stored value that no constant matches makes fromMillis return null, so
        // the TURN_OFF ordinal is selected.
        return (reminderInterval == null ? ReminderInterval.TURN_OFF : reminderInterval).ordinal();
    }

    @Override
    public void setAutoSavePdfInterval(int timeMs) {
        preferences.edit(editor -> editor.setAutoSaveInterval(timeMs));
    }

    @Override
    public void setLanguage(String language) {
        // Stored before the view callback, which recreates the screen.
        preferences.edit(editor -> editor.setLanguage(language));
        view.onLanguageChanged(language);
    }

    @Override
    public int getAutoSavePdfValueRes() {
        ReminderInterval reminderInterval = ReminderInterval.fromMillis(preferences.getAutoSaveInterval());
        return (reminderInterval == null ? ReminderInterval.TURN_OFF : reminderInterval).getLabelRes();
    }

    /**
     * Both TaskCallback hooks are empty, although the fragment still calls onRetry during setup.
     */
    @Override
    public void cancel() {
        //nothing
    }

    @Override
    public void onRetry() {
        //nothing
    }
}
