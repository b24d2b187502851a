package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Represents an action that might be encoded in an annotation or form field.
 */
public abstract class Action {

    @Nullable
    private final List<Action> subActions;

    /**
     * Creates new instance of this {@link Action}.
     *
     * @param subActions the sub-actions to be executed after the action itself.
     */
    protected Action(@Nullable List<Action> subActions) {
        // A null list is kept as is and replaced by an empty list only on read.
        this.subActions = subActions;
    }

    protected Action() {
        this.subActions = Collections.emptyList();
    }

    /**
     * @return Gets list of sub-actions to be executed after the action itself.
     */
    @NonNull
    public List<Action> getSubActions() {
        // Never returns null, so callers can iterate without checking.
        return this.subActions == null ? Collections.<Action>emptyList() : this.subActions;
    }

    /**
     * @return {@link ActionType} of this action.
     */
    @NonNull
    public abstract ActionType getType();

}
