/*
 * Adds framework-internal helpers to the public PdfDocument. Subclasses supply the engine
 * document, and from it this class maps page indexes to document sources and finds text rects
 * under a per-document lock. Background work is scheduled on the thread helper's scheduler for a
 * priority. The saving helpers call save() either behind a modified check or inside a Single that
 * runs on that scheduler.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.pspdfkit.document.DocumentSecuritySettings;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.jni.NativeDocument;
import com.pspdfkit.framework.jni.NativeDocumentProvider;

import io.reactivex.Scheduler;
import io.reactivex.Single;

/**
 * The framework's side of an open document: what the viewer's internals need beside the public
 * {@link PdfDocument} members, that is the scheduler its background work runs on and the lock that
 * guards reading its page text.
 */
public abstract class InternalPdfDocument implements PdfDocument {

    /** Held while a page's text is read, so readers of the same document don't interleave. */
    private final Lock textLock = new ReentrantLock();

    /**
     * The scheduler that background work on this document (saving, form and annotation jobs) is
     * subscribed on, for the given task priority.
     */
    @NonNull
    public Scheduler getScheduler(int priority) {
        // All documents share whatever scheduler the service locator's thread helper returns;
        // nothing here is kept per document.
        return ServiceLocator.getThreadHelper().getObserveScheduler(priority);
    }

    /** The engine's document this one reads its pages from. */
    @NonNull
    public abstract NativeDocument getNativeDocument();

    /**
     * The index of the document source (engine document provider) that holds the given page, or
     * -1 when no source holds it; sources hold their pages one after another.
     */
    public int getDocumentProviderIndex(int pageIndex) {
        // Walks the sources in order, tracking the first global page of each; with sources of 3
        // and 5 pages, page 4 falls in index 1 (pages 3 to 7), while page 8 or a negative index
        // gives -1.
        int firstPage = 0;
        int providerIndex = 0;
        for (NativeDocumentProvider provider : getNativeDocument().getDocumentProviders()) {
            if (pageIndex >= firstPage && pageIndex < firstPage + provider.getPageCount()) {
                return providerIndex;
            }
            firstPage += provider.getPageCount();
            providerIndex++;
        }
        return -1;
    }

    /**
     * The rect of the text at the given point of a page (PDF coordinates), looked for within the
     * given distance; null when there is no text there.
     */
    @Nullable
    public RectF getTextRectAt(int pageIndex, @NonNull PointF point, float distance) {
        textLock.lock();
        try {
            // A fresh page object is built on every call while the lock is held, and it is not
            // kept.
            return new DocumentPage(getNativeDocument(), pageIndex, 0).getTextRectAt(point, distance);
        } finally {
            textLock.unlock();
        }
    }

    /** Security settings that keep the document's current permissions and PDF version, with its password if asked. */
    @NonNull
    public DocumentSecuritySettings getDefaultDocumentSecuritySettings(boolean includePassword) {
        return new DocumentSecuritySettings(includePassword ? getPassword() : null, getPdfVersion(), getPermissions());
    }

    /**
     * Saves the document in place under the given security settings, which the engine writes with
     * it; emits true once saved.
     */
    @NonNull
    public Single<Boolean> applySecuritySettings(@NonNull DocumentSecuritySettings securitySettings) {
        return Single.fromCallable(() -> {
            // Runs save() on the priority-5 scheduler; an IOException from save becomes the
            // Single's error, because fromCallable accepts callables that throw.
            save();
            return true;
        }).subscribeOn(getScheduler(5));
    }

    @NonNull
    public Lock getTextLock() {
        return textLock;
    }

    /** Saves the changes when there are any; returns whether anything was saved. */
    public boolean saveIfModified() throws IOException {
        // When wasModified reports no change the save is skipped, so an unchanged document is
        // never rewritten.
        if (!wasModified()) {
            return false;
        }
        save();
        return true;
    }
}
