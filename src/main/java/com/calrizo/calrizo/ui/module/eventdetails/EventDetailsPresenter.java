package com.calrizo.calrizo.ui.module.eventdetails;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

/**
 * Presents one schedule event.
 */
public interface EventDetailsPresenter extends TaskCallback {
}
