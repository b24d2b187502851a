/*
 * Callbacks for the edit mode toolbar's five actions, with EMPTY as a shared implementation whose
 * methods do nothing.
 */
package com.calrizo.calrizo.ui.module.toolbar;

public interface ToolbarListener {
    /**
     * Null-object default that lets callers invoke any action without checking for a listener.
     */
    ToolbarListener EMPTY = new ToolbarListener() {
        @Override
        public void onSyncRequested() {

        }

        @Override
        public void onRenameRequested() {

        }

        @Override
        public void onShareRequested() {

        }

        @Override
        public void onDetailsRequested() {

        }

        @Override
        public void onDeleteRequested() {

        }
    };

    void onSyncRequested();

    void onRenameRequested();

    void onShareRequested();

    void onDetailsRequested();

    void onDeleteRequested();
}
