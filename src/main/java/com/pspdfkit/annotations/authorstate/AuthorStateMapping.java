/*
 * Pairs a map from each state to user names with the author's own state; both are kept exactly as
 * passed.
 */
package com.pspdfkit.annotations.authorstate;

import java.util.List;
import java.util.Map;

/**
 * Groups annotation users by their state, together with the author's own state.
 */
public final class AuthorStateMapping {
    private final Map<AnnotationState, List<String>> usersByState;
    private final AnnotationState authorState;

    public AuthorStateMapping(final Map<AnnotationState, List<String>> usersByState, final AnnotationState authorState) {
        this.usersByState = usersByState;
        this.authorState = authorState;
    }

    public AnnotationState getAuthorState() {
        return authorState;
    }

    /**
     * Returns the same map it was given, so changes made through it show in this object.
     */
    public Map<AnnotationState, List<String>> getUsersByState() {
        return usersByState;
    }
}
