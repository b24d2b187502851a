package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionTarget;

/**
 * Runs one kind of action on the document.
 */
public interface ActionExecutor {
    /**
     * @return whether the action was handled.
     */
    boolean executeAction(@NonNull Action action, @Nullable ActionTarget target);
}
