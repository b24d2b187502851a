package com.pspdfkit.annotations.authorstate;

import java.util.List;
import java.util.Map;

/**
 * Groups annotation users by their state, together with the author's own state.
 */
public final class AuthorStateMapping {
    private final Map<AnnotationState, List<String>> a;
    private final AnnotationState b;

    public AuthorStateMapping(final Map<AnnotationState, List<String>> usersByState, final AnnotationState authorState) {
        this.a = usersByState;
        this.b = authorState;
    }

    public AnnotationState getAuthorState() {
        return b;
    }

    public Map<AnnotationState, List<String>> getUsersByState() {
        return a;
    }
}
