/*
 * Models a PDF action that triggers one of a fixed set of viewer commands, chosen by the
 * NamedActionType enum and held in an immutable field. Equality and hashing depend only on that
 * command, so sub-actions passed to the superclass are ignored when comparing.
 */
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * An action that runs one of the viewer's predefined (named) actions, such as going to the next page.
 */
public final class NamedAction extends Action {

    /** The predefined actions a document can name. */
    public enum NamedActionType {
        NEXT_PAGE,
        PREVIOUS_PAGE,
        FIRST_PAGE,
        LAST_PAGE,
        GO_BACK,
        GO_FORWARD,
        GO_TO_PAGE,
        FIND,
        PRINT,
        OUTLINE,
        SEARCH,
        BRIGHTNESS,
        ZOOM_IN,
        ZOOM_OUT,
        SAVE_AS,
        INFO,
        UNKNOWN
    }

    /**
     * Callers must pass a value, because hashCode calls hashCode on it directly.
     */
    @NonNull private final NamedActionType namedActionType;

    public NamedAction(@NonNull NamedActionType namedActionType) {
        this.namedActionType = namedActionType;
    }

    public NamedAction(@NonNull NamedActionType namedActionType, @Nullable List<Action> subActions) {
        super(subActions);
        this.namedActionType = namedActionType;
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.NAMED;
    }

    @NonNull
    public NamedActionType getNamedActionType() {
        return namedActionType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NamedAction)) {
            return false;
        }
        // Enum constants are singletons, so an identity comparison is exact.
        return namedActionType == ((NamedAction) o).namedActionType;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal actions hold the same constant and so the same hash.
        return namedActionType.hashCode();
    }

    @Override
    public String toString() {
        return "NamedAction{namedActionType=" + namedActionType + '}';
    }
}
