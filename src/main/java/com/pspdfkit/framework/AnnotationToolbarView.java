/*
 * Contract for an annotation toolbar view that a ToolbarPresenter drives: it shows or hides the
 * selection and the editor, enables or hides actions and items, sets colors and titles, and runs
 * actions once the view is ready.
 */
package com.pspdfkit.framework;

public interface AnnotationToolbarView extends ViewContract, ToolbarViewContract {
    void clearSelection();

    void hideEditor();

    void hideSelection();

    void runOnReady(Runnable action);

    void setActionEnabled(ToolbarAction action, boolean enabled);

    void setActionVisible(ToolbarAction action, boolean visible);

    void setItemEnabled(int index, boolean enabled);

    void setItemVisible(int index, boolean visible);

    void setPresenter(ToolbarPresenter listener);

    void setPresenterModel(SelectableItem item);

    void setStatusBarColor(int color);

    void setToolbarForegroundColor(int color);

    void setToolbarTitle(int titleRes);

    void setToolbarTitle(String title);

    void setToolbarSubtitle(String title);

    void showEditor();

    void showSelection();

    /**
     * The toolbar actions that setActionEnabled and setActionVisible address.
     */
    public enum ToolbarAction {
        UNDO,
        REDO,
        DELETE
    }
}
