/*
 * Hands out one NamedReadWriteLock per id for as long as that lock stays reachable, so callers
 * that use the same id share one lock. The map holds only weak references, so it never keeps a
 * lock alive. When a lock is finalized it calls releaseLock to drop its entry. Every access to the
 * map is synchronized on the map itself, because HashMap is not thread-safe.
 */
package com.pspdfkit.framework.utilities;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LockStore {
    private final HashMap<String, WeakReference<NamedReadWriteLock>> locks = new HashMap<>();

    public final NamedReadWriteLock obtainLock(String str) {
        NamedReadWriteLock namedReadWriteLock;
        Intrinsics.checkParameterIsNotNull(str, "lockId");
        WeakReference<NamedReadWriteLock> weakReference;
        synchronized (this.locks) {
            weakReference = this.locks.get(str);
            namedReadWriteLock = weakReference != null ? weakReference.get() : null;
            // A missing entry and a cleared reference both lead to a new lock, which replaces the
            // stale entry under the same id.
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
            // Removes the entry only if it still refers to this lock or has been cleared, so a
            // newer lock for the same id stays in place.
            WeakReference<NamedReadWriteLock> weakReference = this.locks.get(namedReadWriteLock.getLockId());
            NamedReadWriteLock current = weakReference != null ? weakReference.get() : null;
            if (weakReference != null && (current == null || current == namedReadWriteLock)) {
                this.locks.remove(namedReadWriteLock.getLockId());
            }
        }
    }
}
