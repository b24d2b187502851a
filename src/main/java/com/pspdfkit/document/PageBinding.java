/*
 * Lists the possible binding edges, with UNKNOWN as the value for neither edge.
 */
package com.pspdfkit.document;

/**
 * The edge at which a document's pages are bound: left for left-to-right reading, right for right-to-left.
 */
public enum PageBinding {
    UNKNOWN,
    LEFT_EDGE,
    RIGHT_EDGE
}
