/*
 * Review states an annotation author can hold, used by AnnotationAuthor and as the keys of
 * AuthorStateMapping.
 */
package com.pspdfkit.annotations.authorstate;

/**
 * The states an annotation author can be associated with.
 */
public enum AnnotationState {
    /**
     * Author states for an annotation; NONE means no state is set.
     */
    MARKED,
    UNMARKED,
    ACCEPTED,
    REJECTED,
    CANCELLED,
    COMPLETED,
    NONE;
}
