/*
 * Extends the public Instant document with what sync code needs to apply server changes: an
 * internal annotation provider, a read-write lock that is taken for writing, and a listening flag.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.document.InstantDocument;

import java.util.concurrent.locks.ReadWriteLock;

/**
 * An Instant document as its sync manager (InstantSyncManager) works on it: its annotation
 * provider, whose annotations the server's changes replace, the lock held while they are applied,
 * and whether it listens to the server's changes.
 */
public interface InstantDocumentProvider extends InstantDocument {

    /**
     * Narrows the inherited return type, so sync code reaches the internal provider without a
     * cast.
     */
    @NonNull
    @Override
    InternalAnnotationProvider getAnnotationProvider();

    /** Held for writing while the server's changes are applied to the document. */
    @NonNull
    ReadWriteLock getDocumentLock();

    boolean isListeningToServerChanges();
}
