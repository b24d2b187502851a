/*
 * Lets the component build the presenter, whose constructor is package-private, from the view and
 * the file the module reads.
 */
package com.calrizo.calrizo.ui.module.fileactions.versionhistory;

import com.calrizo.calrizo.data.realmmodels.FileModel;

/**
 * Builds the version history presenter for the component.
 */
public final class VersionHistoryPresenterFactory {

    public static VersionHistoryPresenterImpl newInstance(VersionHistoryView view, FileModel file) {
        return new VersionHistoryPresenterImpl(view, file);
    }
}
