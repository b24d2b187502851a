package com.pspdfkit.listeners;

import android.view.View;

/**
 * This listener notifies clients whenever a view is shown or hidden.
 */
public interface ViewVisibilityListener {

    /**
     * This is called when a view *becomes* visible.
     */
    void onShow(View view);

    /**
     * This is called when a view *stops* being visible.
     */
    void onHide(View view);

}
