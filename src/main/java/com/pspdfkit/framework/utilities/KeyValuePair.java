/*
 * Holds one key and one value in public final fields; of is a shorthand for the constructor that
 * lets the compiler infer both type arguments.
 */
package com.pspdfkit.framework.utilities;

import androidx.annotation.NonNull;

/**
 * One entry for {@link CommonUtils#mapOf}: a key and its value.
 */
public final class KeyValuePair<K, V> {
    public final K key;
    public final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @NonNull
    public static <K, V> KeyValuePair<K, V> of(K key, V value) {
        return new KeyValuePair<>(key, value);
    }
}
