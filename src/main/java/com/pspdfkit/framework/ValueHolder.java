/*
 * Wraps one value that may be null in a holder that is itself never null and never changes;
 * readers check value for null.
 */
package com.pspdfkit.framework;

import androidx.annotation.Nullable;

/**
 * Holds a value that may be null, so it can travel through streams that do not take nulls
 * (such as a processor of the current thumbnail adapter, which is null while detached).
 */
public final class ValueHolder<T> {

    @Nullable public final T value;

    public ValueHolder(@Nullable T value) {
        this.value = value;
    }
}
