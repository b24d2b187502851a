/*
 * Recycles objects of one type: obtain reuses a pooled instance or asks the factory for a new one,
 * and release puts instances back while capping how many are kept.
 */
package com.pspdfkit.framework.utilities;

import java.util.ArrayDeque;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectPool<T> {
    private final ObjectFactory<T> factory;
    private final int maxSize;
    private final ArrayDeque<T> pool = new ArrayDeque<>();

    public interface ObjectFactory<T> {
        T create();
    }

    public ObjectPool(ObjectFactory<T> objectFactory, int i) {
        Intrinsics.checkParameterIsNotNull(objectFactory, "creator");
        this.factory = objectFactory;
        this.maxSize = i;
    }

    public final T obtain() {
        return this.pool.isEmpty() ? this.factory.create() : this.pool.pop();
    }

    /** Returns objects to the pool, dropping the oldest ones beyond the maximum size. */
    public final void release(Collection<? extends T> collection) {
        Intrinsics.checkParameterIsNotNull(collection, "pooledObjects");
        this.pool.addAll(collection);
        // With maxSize 2, a pool [a] given [b, c] becomes [a, b, c] and then [b, c]; a maxSize of
        // 0 keeps nothing.
        while (this.pool.size() > this.maxSize) {
            this.pool.pop();
        }
    }
}
