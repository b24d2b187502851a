/*
 * Fans out show and hide events. It is itself a ViewVisibilityListener and forwards each onShow or
 * onHide call to every listener registered in its ObservableList.
 */
package com.pspdfkit.listeners;

import android.view.View;

import com.pspdfkit.framework.utilities.ObservableList;
import com.pspdfkit.framework.utilities.Preconditions;

public class ViewVisibilityDispatcher implements ViewVisibilityListener {

    private ObservableList<ViewVisibilityListener> listeners;

    public ViewVisibilityDispatcher() {
        listeners = new ObservableList<>();
    }

    /**
     * The listener is passed to Preconditions.checkNotNull before it is added.
     */
    public void addVisibilityListener(ViewVisibilityListener listener) {
        Preconditions.checkNotNull(listener, "listener");

        listeners.add(listener);
    }

    public void removeVisibilityListener(ViewVisibilityListener listener) {
        Preconditions.checkNotNull(listener, "listener");

        listeners.remove(listener);
    }

    /**
     * Forwards the same view to each registered listener; with none registered the call does
     * nothing.
     */
    @Override
    public void onHide(View view) {
        for (ViewVisibilityListener listener : listeners) {
            listener.onHide(view);
        }
    }

    @Override
    public void onShow(View view) {
        for (ViewVisibilityListener listener : listeners) {
            listener.onShow(view);
        }
    }
}
