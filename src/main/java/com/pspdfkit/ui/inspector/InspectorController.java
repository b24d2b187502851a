/*
 * Services the property inspector offers to a bound `Inspector`: showing a detail view with a
 * title, returning the visible detail view, and scrolling an inspector into view.
 */
package com.pspdfkit.ui.inspector;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What an {@link Inspector} may ask of the property inspector that shows it: to show one of its
 * views as a detail page, and to scroll it fully into view.
 */
public interface InspectorController {

    void showDetailView(@NonNull View detailView, @NonNull String title, boolean show);

    @Nullable
    View getVisibleDetailView();

    void ensureFullyVisible(@NonNull Inspector inspector);
}
