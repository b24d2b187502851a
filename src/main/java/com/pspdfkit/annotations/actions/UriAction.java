package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * An action that loads a URI.
 */
public final class UriAction extends Action {

    private final String uri;

    /**
     * Creates new instance of this {@link Action} with given URI.
     *
     * @param uri The URI to load.
     */
    public UriAction(@Nullable String uri) {
        this.uri = uri;
    }

    /**
     * Creates new instance of this {@link Action} with given URI and sub actions to be executed after it.
     *
     * @param uri        The URI to load.
     * @param subActions the actions that will be executed after this action.
     */
    public UriAction(@Nullable String uri, @NonNull List<Action> subActions) {
        super(subActions);
        this.uri = uri;
    }

    @NonNull
    @Override
    public ActionType getType() {
        return ActionType.URI;
    }

    /**
     * @return the URI that will be loaded when this action is triggered.
     */
    @Nullable
    public String getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UriAction)) {
            return false;
        }

        UriAction uriAction = (UriAction) o;
        // Two actions are equal only on their URI, and two null URIs count as equal; sub-actions
        // are not compared.
        return uri != null ? uri.equals(uriAction.uri) : uriAction.uri == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null URI hashes to zero and sub-actions are ignored.
        return uri != null ? uri.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UriAction{uri='" + uri + '\'' + '}';
    }
}
