/*
 * Models a PDF action that opens a file by path, optionally with follow-on sub-actions handed to
 * the Action superclass. Instances are immutable and compare by path alone.
 */
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * An action that launches (opens) a file, given by its path.
 */
public final class LaunchAction extends Action {
    /**
     * May be null; equals, hashCode and toString all allow for that.
     */
    @Nullable private final String path;

    public LaunchAction(@Nullable String path) {
        this.path = path;
    }

    public LaunchAction(@Nullable String path, @Nullable List<Action> subActions) {
        super(subActions);
        this.path = path;
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.LAUNCH;
    }

    /** The path of the file to open. */
    @Nullable
    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LaunchAction)) {
            return false;
        }
        LaunchAction that = (LaunchAction) o;
        // Compares paths null-safely, so two actions with null paths are equal, and sub-actions
        // play no part.
        return path != null ? path.equals(that.path) : that.path == null;
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, in step with equals.
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LaunchAction{path='" + path + '\'' + '}';
    }
}
