/*
 * Reentrant read/write lock tagged with an id and the LockStore that created it. getLockId lets
 * the store find the entry, and finalize asks the store to remove that entry once the lock is
 * collected.
 */
package com.pspdfkit.framework.utilities;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.internal.Intrinsics;

public final class NamedReadWriteLock extends ReentrantReadWriteLock {
    private final String lockId;
    private final LockStore lockStore;

    public NamedReadWriteLock(String str, LockStore lockStore) {
        super();
        Intrinsics.checkParameterIsNotNull(str, "id");
        Intrinsics.checkParameterIsNotNull(lockStore, "lockStore");
        this.lockId = str;
        this.lockStore = lockStore;
    }

    public final String getLockId() {
        return this.lockId;
    }

    /**
     * Returns this so a caller can take the read lock and keep the reference in one expression.
     */
    public final NamedReadWriteLock lockRead() {
        readLock().lock();
        return this;
    }

    public final void unlockRead() {
        readLock().unlock();
    }

    public final void unlockWrite() {
        writeLock().unlock();
    }

    @Override
    protected final void finalize() {
        this.lockStore.releaseLock(this);
    }
}
