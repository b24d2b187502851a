package com.pspdfkit.document;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.actions.Action;

/**
 * Told of each action an action executor is about to run; it may run the action itself.
 */
public interface DocumentActionListener {
    /** Returns true when the listener handled the action, so the executor does not run it. */
    boolean onExecuteAction(@NonNull Action action);
}
