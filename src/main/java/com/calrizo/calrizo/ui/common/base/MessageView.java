/*
 * Receives error events and shows a message from a string resource id.
 */
package com.calrizo.calrizo.ui.common.base;

import com.calrizo.calrizo.model.ErrorEvent;

public interface MessageView {
    void onEvent(ErrorEvent event);

    void showMessage(int resId);
}
