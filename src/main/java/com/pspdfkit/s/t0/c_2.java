package com.pspdfkit.s.t0;

/**
 * The states an annotation author can be associated with.
 */
public enum c_2 {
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
