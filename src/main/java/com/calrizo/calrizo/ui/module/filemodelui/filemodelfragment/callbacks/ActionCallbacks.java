/*
 * Callbacks for an action becoming ready, its progress and a refresh; EMPTY does nothing in each
 * method, for callers that need a non-null instance.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.callbacks;

public interface ActionCallbacks {

    void onReady();

    void onProgress(int progress);

    void onRefresh();

    ActionCallbacks EMPTY = new ActionCallbacks() {
        @Override
        public void onReady() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onRefresh() {

        }
    };
}
