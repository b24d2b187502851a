/*
 * Host callbacks the More screen uses to open grades, participants or the shared folder.
 */
package com.calrizo.calrizo.ui.module.more;

public interface NavigationListener {
    // No-op listener used while the fragment is not attached.
    NavigationListener EMPTY = new NavigationListener() {
        @Override
        public void onGradesRequested() {
        }

        @Override
        public void onParticipantsRequested() {
        }

        @Override
        public void onSharedFolderRequested() {
        }
    };

    /**
     * Each method is triggered by a tap on the matching row in MoreFragment.
     */
    void onGradesRequested();

    void onParticipantsRequested();

    void onSharedFolderRequested();
}
