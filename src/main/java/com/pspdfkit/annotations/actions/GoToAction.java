package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * An action that would navigate to specified page in the currently opened document.
 */
public final class GoToAction extends Action {

    private final int pageIndex;

    /**
     * Creates new instance of this {@link Action} with given page index.
     *
     * @param pageIndex the page index to navigate to.
     */
    public GoToAction(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Creates new instance of this {@link Action} with given page index and sub actions to be executed after it.
     *
     * @param pageIndex  the page index to navigate to.
     * @param subActions the actions that will be executed after this action.
     */
    public GoToAction(int pageIndex, @NonNull List<Action> subActions) {
        super(subActions);
        this.pageIndex = pageIndex;
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.GOTO;
    }

    /**
     * @return page index to navigate to.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoToAction)) {
            return false;
        }

        GoToAction that = (GoToAction) o;

        // Only the page index is compared; sub-actions do not affect equality.
        return pageIndex == that.pageIndex;

    }

    @Override
    public int hashCode() {
        // The page index itself is the hash, consistent with equals.
        return pageIndex;
    }

    @Override
    public String toString() {
        return "GoToAction{" + "pageIndex=" + pageIndex + '}';
    }
}
