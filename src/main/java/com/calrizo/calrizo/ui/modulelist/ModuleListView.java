/*
 * What ModuleListPresenterImpl needs from its screen: a context to start the service and register
 * the receiver, and a call when a refresh ends.
 */
package com.calrizo.calrizo.ui.modulelist;

import android.content.Context;

import com.calrizo.calrizo.ui.common.base.BaseView;

/**
 * The module list screen as its presenter sees it.
 */
public interface ModuleListView extends BaseView {
    Context getContext();

    /**
     * A refresh of the user's modules has ended, with or without success.
     */
    void onLoadFinished();
}
