/*
 * Callbacks through which folder loading reports its start, the resolved node id, its end and any
 * errors.
 */
package com.calrizo.calrizo.bg.folder;

public interface FolderView {
    void onStartLoading();

    void onNodeIdLoaded(String nodeId);

    void onEndLoading();

    void onError(Throwable throwable);
}
