/*
 * Stores app settings in a private preferences file through a PreferencesStore. Getters read
 * straight from the preferences with fixed defaults; setters queue values on the store's shared
 * editor and record their keys. edit flushes them in one apply, followed by main-thread key
 * notifications. The class is both the settings and their editor, so edit passes itself to the
 * transaction.
 */
package com.calrizo.calrizo.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SharedAppSettings implements AppSettings, AppSettings.AppSettingsEditor{

    /**
     * Keys set since the last flush; PreferencesStore clears them only after listeners have been
     * told.
     */
    private final Set<String> changedKeys = new HashSet<>();
    private final PreferencesStore store;

    public SharedAppSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "app_settings.prefs",
                Context.MODE_PRIVATE
        );

        store = new PreferencesStore(prefs);
    }


    @Override
    public String getLanguage() {
        return store.getPreferences().getString("language", "de-DE"); //default de-DE
    }

    @Override
    public boolean isAutoSyncData() {
        return store.getPreferences().getBoolean("auto_sync_data", true); //default true
    }

    @Override
    public String getParticipantTab() {
        return store.getPreferences().getString("participant_tab", "active");
    }

    @Override
    public int getAutoSaveInterval() {
        // 300_000 is 5 × 60 × 1000, so the stored value is in milliseconds.
        return store.getPreferences().getInt("auto_save_interval", 300_000); //default 5 min
    }

    @Override
    public boolean isChatEnabled() {
        String chatFeature = store.getPreferences().getString("chat_feature", "inactive");
        return !"inactive".equals(chatFeature);
    }

    @Override
    public String getGradebookActivity() {
        // Returned as stored, unlike the feature getters that reduce their string to a boolean.
        return store.getPreferences().getString("gradebook_activity", "inactive");
    }

    @Override
    public boolean isCopyrightEnabled() {
        String copyrightFeature = store.getPreferences().getString("copyright_feature", "inactive");
        return !"inactive".equals(copyrightFeature);
    }

    @Override
    public boolean isCollaborationTabEnabled() {
        String collaborationTabFeature = store.getPreferences().getString("collaboration_tab_feature", "inactive");
        return !"inactive".equals(collaborationTabFeature);
    }

    /**
     * Opens the editor first so every setter shares it, runs the action, then flushes; setters
     * called outside edit stay queued until a later flush.
     */
    @Override
    public void edit(SettingsTransaction<AppSettingsEditor> action) {
        store.getEditor();
        action.apply(this);
        store.flushChanges(changedKeys);
    }

    @Override
    public boolean isInSync() {
        // False until a value has been written.
        return store.getPreferences().getBoolean("is_in_sync", false);
    }


    @Override
    public void setParticipantTab(String participantsTab) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("participant_tab");
        // Unlike setInSync and setAutoSyncData, the string setters have no null branch and pass
        // the value straight to putString.
        editor.putString("participant_tab", participantsTab);
    }

    @Override
    public long getLastSyncMillis() {
        // 0 when never written.
        return store.getPreferences().getLong("last_sync_millis",0L);
    }

    @Override
    public void setGradebookActivity(String gradebookActivity) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("gradebook_activity");
        editor.putString("gradebook_activity", gradebookActivity);
    }

    @Override
    public void setCopyrightFeature(String feature) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("copyright_feature");
        editor.putString("copyright_feature", feature);
    }

    @Override
    public void setChatFeature(String feature) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("chat_feature");
        editor.putString("chat_feature", feature);
    }

    @Override
    public void setLanguage(String language) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("language");
        editor.putString("language", language);
    }

    @Override
    public void setInSync(Boolean inSync) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("is_in_sync");
        // Null removes the key, so isInSync falls back to false.
        if (inSync == null) {
            editor.remove("is_in_sync");
        } else {
            editor.putBoolean("is_in_sync", inSync);
        }
    }

    @Override
    public void setCollaborationTabFeature(String collaborationTabEnabled) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("collaboration_tab_feature");
        editor.putString("collaboration_tab_feature", collaborationTabEnabled);
    }

    @Override
    public void setELearningFeature(String eLearningFeature) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("e_learning_feature");
        editor.putString("e_learning_feature", eLearningFeature);
    }

    @Override
    public void setSupportEmail(String supportEmail) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("support_email");
        editor.putString("support_email", supportEmail);
    }

    @Override
    public void setLastSyncMillis(long lastSyncMillis) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("last_sync_millis");
        editor.putLong("last_sync_millis", lastSyncMillis);
    }


    @Override
    public void setAutoSyncData(Boolean autoSyncData) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("auto_sync_data");
        // Null removes the key, so isAutoSyncData returns to its default of true.
        if (autoSyncData == null){
            editor.remove("auto_sync_data");
        } else {
            editor.putBoolean("auto_sync_data", autoSyncData);
        }
    }

    @Override
    public void setAutoSaveInterval(int autoSaveIntervals) {
        SharedPreferences.Editor editor = store.getEditor();
        changedKeys.add("auto_save_interval");
        // Read back by getAutoSaveInterval, which uses 300000 when the key is absent.
        editor.putInt("auto_save_interval", autoSaveIntervals);
    }

    @Override
    public String getSupportEmail() {
        // Falls back to a fixed address when none was stored.
        return store.getPreferences().getString("support_email","support@helpdesk.example");
    }
}
