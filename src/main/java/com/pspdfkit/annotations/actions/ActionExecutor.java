package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.DocumentActionListener;

/**
 * An executor for actions passed as parameters which provides methods to add/remove document listener.
 */
public interface ActionExecutor {
    /**
     * Executes an {@link Action} resolving target.
     *
     * @param action the action to be resolved and executed.
     */
    void executeAction(@NonNull Action action);

    /**
     * Executes an {@link Action} directly, without resolving the target.
     *
     * @param action the action to execute.
     * @param target the action target to execute the action on.
     */
    void executeAction(@NonNull Action action, @Nullable ActionTarget target);

    /**
     * Registers a new document action listener to listen for executed actions.
     *
     * @param listener a listener that will be called for the executed actions.
     */
    void addDocumentActionListener(@NonNull DocumentActionListener listener);

    /**
     * Unregisters the given action listener from listening for executed actions.
     *
     * @param listener the listener to unregister.
     */
    void removeDocumentActionListener(@NonNull DocumentActionListener listener);
}
