package com.calrizo.calrizo.ui.module.fileactions.versionhistory;

import com.calrizo.calrizo.ui.common.base.BaseView;

/**
 * The version history screen of a file.
 */
public interface VersionHistoryView extends BaseView {

    /**
     * One line per known version of the file, newest first.
     */
    void showVersion(String editedBy, java.util.Date modifiedAt);
}
