/*
 * Holds one loading flag value as sent through the loading relay.
 */
package com.calrizo.calrizo.ui.module.loading.event;

public class LoadingEvent {
    public boolean loading;

    public LoadingEvent(boolean loading) {
        this.loading = loading;
    }
}
