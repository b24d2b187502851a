/*
 * Defines app-wide preferences: language, sync flags and times, tab choices, feature switches and
 * support email, read through getters and changed only through edit, whose transaction receives
 * the nested AppSettingsEditor.
 */
package com.calrizo.calrizo.settings;

public interface AppSettings {

	String getLanguage();

	boolean isAutoSyncData();

	String getParticipantTab();

	int getAutoSaveInterval();

	boolean isChatEnabled();

	String getGradebookActivity();

	boolean isCopyrightEnabled();

	boolean isCollaborationTabEnabled();

	void edit(SettingsTransaction<AppSettingsEditor> action);

	boolean isInSync();

	long getLastSyncMillis();

	String getSupportEmail();

	// editor
	interface AppSettingsEditor extends SettingsEditor {


		void setParticipantTab(String participantsTab);

		void setGradebookActivity(String gradebookActivity);

		/**
		 * Feature setters take strings; SharedAppSettings treats any stored value other than
		 * "inactive" as enabled.
		 */
		void setCopyrightFeature(String feature);

		void setChatFeature(String feature);

		void setLanguage(String language);

		void setInSync(Boolean inSync);

		void setCollaborationTabFeature(String collaborationTabEnabled);

		void setELearningFeature(String eLearningFeature);

		void setSupportEmail(String supportEmail);

		void setLastSyncMillis(long lastSyncMillis);

		void setAutoSyncData(Boolean autoSyncData);

		/**
		 * SharedAppSettings stores it as an int with a default of 300000, which its comment gives
		 * as five minutes.
		 */
		void setAutoSaveInterval(int autoSaveIntervals);
	}
}
