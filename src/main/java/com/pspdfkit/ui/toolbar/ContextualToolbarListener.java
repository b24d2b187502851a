package com.pspdfkit.ui.toolbar;

/**
 * Listener for changes to the state of the {@link ContextualToolbar}s.
 */
public interface ContextualToolbarListener {

    /**
     * Called with the toolbar that became visible.
     */
    void onContextualToolbarShown(ContextualToolbar contextualToolbar);

    void onContextualToolbarHidden();

    /**
     * Called when a toolbar is dismissed, as distinct from onContextualToolbarHidden.
     */
    void onContextualToolbarDismissed();

    /**
     * The position of a {@link ContextualToolbar} within the {@link ToolbarCoordinatorLayout} changed.
     */
    void onContextualToolbarPositionChanged(ContextualToolbar contextualToolbar, ToolbarCoordinatorLayout.LayoutParams.Position oldPosition, ToolbarCoordinatorLayout.LayoutParams.Position newPosition);

}
