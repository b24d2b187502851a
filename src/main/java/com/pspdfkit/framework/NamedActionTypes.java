/*
 * Maps between NamedActionType and its PDF name through the NAMES array, whose index equals the
 * enum ordinal. fromName searches the array and toName indexes it, so the array and the enum order
 * must stay aligned.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.NamedAction.NamedActionType;

/**
 * Converts a named action's type to and from the action name a PDF stores (/N), such as "NextPage".
 */
public final class NamedActionTypes {
    /**
     * Entry i is the name of the type with ordinal i; e.g. "PrevPage" at index 1 converts to
     * NamedActionType.values()[1].
     */
    private static final String[] NAMES = {
            "NextPage", "PrevPage", "FirstPage", "LastPage", "GoBack", "GoForward", "GoToPage", "Find", "Print",
            "Outline", "Search", "Brightness", "ZoomIn", "ZoomOut", "SaveAs", "Info"
    };

    private NamedActionTypes() {
    }

    /** The type of the stored name; an unknown or missing name gives UNKNOWN. */
    @NonNull
    public static NamedActionType fromName(@Nullable String name) {
        for (int i = 0; i < NAMES.length; i++) {
            // Comparing from the constant side makes a null name match nothing and fall through to
            // UNKNOWN.
            if (NAMES[i].equals(name)) {
                return NamedActionType.values()[i];
            }
        }
        return NamedActionType.UNKNOWN;
    }

    /** The name stored for the type; UNKNOWN has none and is stored as an empty name. */
    @NonNull
    public static String toName(@NonNull NamedActionType type) {
        // Ordinals at or beyond 16, the array length, get an empty name.
        return type.ordinal() < NAMES.length ? NAMES[type.ordinal()] : "";
    }
}
