package com.pspdfkit.framework.utilities;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LockStore {
    /**
     * Weak values let an unused lock be collected. Any entry with a cleared reference is replaced
     * on the next obtain.
     */
    private final HashMap<String, WeakReference<NamedReadWriteLock>> locks = new HashMap<>();

    public final NamedReadWriteLock obtainLock(String str) {
        NamedReadWriteLock namedReadWriteLock;
        Intrinsics.checkParameterIsNotNull(str, "lockId");
        WeakReference<NamedReadWriteLock> weakReference;
        synchronized (this.locks) {
            weakReference = this.locks.get(str);
            namedReadWriteLock = weakReference != null ? weakReference.get() : null;
            // The lookup and the creation happen under one lock, so concurrent callers for the
            // same id always get the same instance.
            if (namedReadWriteLock == null) {
                namedReadWriteLock = new NamedReadWriteLock(str, this);
                this.locks.put(str, new WeakReference<>(namedReadWriteLock));
            }
        }
        return namedReadWriteLock;
    }

    public final void releaseLock(NamedReadWriteLock namedReadWriteLock) {
        Intrinsics.checkParameterIsNotNull(namedReadWriteLock, "lock");
        synchronized (this.locks) {
            // Removes by id alone, so if a newer lock for the same id has already replaced this
            // one, that newer entry is removed too.
            this.locks.remove(namedReadWriteLock.getLockId());
        }
    }
}
