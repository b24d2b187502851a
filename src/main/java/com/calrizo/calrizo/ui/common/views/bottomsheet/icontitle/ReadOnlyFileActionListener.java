/*
 * Callbacks for the four actions offered to read-only viewers, each receiving the file stored with
 * the sheet.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle;

import com.calrizo.calrizo.data.realmmodels.FileModel;

public interface ReadOnlyFileActionListener extends ItemActionListener {

    /**
     * No-op set assigned after detach, keeping read-only routing while ignoring taps.
     */
    ReadOnlyFileActionListener EMPTY_READ_ONLY_ACTIONS = new ReadOnlyFileActionListener() {
        @Override
        public void onDetails(FileModel fileModel) {
        }

        @Override
        public void onSettings(FileModel fileModel) {

        }

        @Override
        public void onShare(FileModel fileModel) {

        }

        @Override
        public void onRecents(FileModel fileModel) {

        }
    };

    void onSettings(FileModel file);

    void onDetails(FileModel file);

    void onRecents(FileModel file);

    void onShare(FileModel file);
}
