/*
 * Declares the one call a component offers to fill a VersionHistoryActivity's presenter.
 */
package com.calrizo.calrizo.ui.module.fileactions.versionhistory;

/**
 * Fills the version history screen's presenter.
 */
public interface VersionHistoryMembersInjector {

    void inject(VersionHistoryActivity activity);
}
