/*
 * Lookup table from action type code to name.
 */
package com.pspdfkit.framework;

/**
 * Names of the action type codes stored in an action flatbuffer (ActionBuffer.type()), indexed by code.
 */
public final class ActionTypeNames {
    /**
     * Index by the code itself, so names[6] is "URI"; a negative code or a code of 20 or more
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] names = {
            "None", "GoTo", "GoToRemote", "GoToEmbedded", "Launch", "Thread", "URI", "Sound", "Movie", "Hide",
            "Named", "SubmitForm", "ResetForm", "ImportData", "JavaScript", "SetOCGState", "Rendition", "Trans",
            "GoTo3DView", "RichMediaExecute"
    };

    private ActionTypeNames() {
    }
}
