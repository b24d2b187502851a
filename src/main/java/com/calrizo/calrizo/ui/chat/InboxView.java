/*
 * Callbacks the inbox presenter uses to show the inbox or to close the screen.
 */
package com.calrizo.calrizo.ui.chat;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface InboxView extends BaseView {

    void closeScreen();

    void showInbox();

}
