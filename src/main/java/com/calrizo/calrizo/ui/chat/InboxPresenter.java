/*
 * Inbox presenter contract: the TaskCallback lifecycle plus the three values the inbox fragment is
 * built from.
 */
package com.calrizo.calrizo.ui.chat;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface InboxPresenter extends TaskCallback {

    int getBasicExtra();

    int getUserId();

    String getConversationType();

}
