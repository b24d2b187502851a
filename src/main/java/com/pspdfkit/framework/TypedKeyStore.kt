/*
 * Keeps values of mixed types in one map and casts each back through its TypedKey on read. put
 * returns the store for chaining, and absent keys give null or the supplied default.
 */
package com.pspdfkit.framework

/** Type-safe key-value storage. */
internal class TypedKeyStore {
    private val values: HashMap<TypedKey<*>, Any> = HashMap()

    /** Gets the value or the provided default value. */
    fun <T> getOrDefault(key: TypedKey<T>, defaultValue: T): T {
        val value = values[key]
        return if (value != null) key.cast(value) else defaultValue
    }

    fun <T> put(key: TypedKey<T>, value: T): TypedKeyStore {
        values[key] = value as Any
        return this
    }

    operator fun <T> get(key: TypedKey<T>): T? {
        val value = values[key]
        return if (value == null) null else key.cast(value)
    }
}
