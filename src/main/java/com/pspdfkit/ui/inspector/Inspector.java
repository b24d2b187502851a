/*
 * Contract for one property view of the property inspector: its view, its height limits, and
 * binding to an `InspectorController` while shown. The show, hide and view-state-restoration
 * defaults hand on to `InspectorCallbacks`, so implementers override only what they need.
 */
package com.pspdfkit.ui.inspector;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * One property view of the property inspector (a color picker, a slider, a font list ...). The
 * inspector binds it to its controller while it is shown.
 */
public interface Inspector {

    @NonNull
    View getView();

    /**
     * The controller is what lets an inspector open detail views and ask to be scrolled fully into
     * view.
     */
    void bindController(@NonNull InspectorController controller);

    /**
     * Ends the binding that `bindController` made.
     */
    void unbindController();

    int getPropertyInspectorMinHeight();

    int getPropertyInspectorMaxHeight();

    int getSuggestedHeight();

    default boolean isViewStateRestorationEnabled() {
        // Defaults to true through `InspectorCallbacks`.
        return InspectorCallbacks.isViewStateRestorationEnabled(this);
    }

    default void onShown() {
        // No-op by default.
        InspectorCallbacks.onShown(this);
    }

    default void onHidden() {
        InspectorCallbacks.onHidden(this);
    }
}
