/*
 * Type-safe set of stamp kinds. The private constructor makes the eleven constants the only
 * instances, so identity comparison is enough and no equals override is needed. Standard kinds are
 * looked up by name, and any unknown or missing name maps to CUSTOM.
 */
package com.pspdfkit.annotations.stamps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The kind of a stamp: one of the standard stamps (named as in the PDF specification's stamp
 * names) or a custom one.
 */
public final class StampType {
    public static final StampType ACCEPTED = new StampType("Accepted");
    public static final StampType APPROVED = new StampType("Approved");
    public static final StampType COMPLETED = new StampType("Completed");
    public static final StampType FINAL = new StampType("Final");
    public static final StampType INITIAL_HERE = new StampType("InitialHere");
    public static final StampType NOT_APPROVED = new StampType("NotApproved");
    public static final StampType REJECTED = new StampType("Rejected");
    public static final StampType SIGN_HERE = new StampType("SignHere");
    public static final StampType VOID = new StampType("Void");
    public static final StampType WITNESS = new StampType("Witness");
    public static final StampType CUSTOM = new StampType("Custom");

    /**
     * Holds the standard kinds only; CUSTOM is left out, so fromIdentifier never matches it by
     * name and reaches it only as the fallback.
     */
    private static final StampType[] STANDARD = {ACCEPTED, APPROVED, COMPLETED, FINAL, INITIAL_HERE, NOT_APPROVED, REJECTED,
            SIGN_HERE, VOID, WITNESS};

    @NonNull private final String name;

    private StampType(@NonNull String name) {
        this.name = name;
    }

    /** The standard type with this name (case ignored), else {@link #CUSTOM}. */
    @NonNull
    public static StampType fromIdentifier(@Nullable String identifier) {
        if (identifier != null) {
            for (StampType type : STANDARD) {
                // Ignores case: "signhere" returns SIGN_HERE, while null or an unlisted name
                // returns CUSTOM.
                if (type.name.equalsIgnoreCase(identifier)) {
                    return type;
                }
            }
        }
        return CUSTOM;
    }

    /** The given type, or {@link #CUSTOM} for none. */
    @NonNull
    public static StampType from(@Nullable StampType type) {
        return type != null ? type : CUSTOM;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public boolean isStandard() {
        // An identity check; every kind except CUSTOM is standard.
        return this != CUSTOM;
    }

    @Override
    public String toString() {
        // The same name that fromIdentifier accepts, so a round trip through the name returns the
        // same constant.
        return name;
    }
}
