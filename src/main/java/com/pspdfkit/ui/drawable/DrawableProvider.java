/*
 * Supplies lists of `DrawableItem`s per page and keeps a list of observers that it notifies when
 * those drawables change. Views register as observers, call `getDrawables` for each page they
 * show, and call it again when `invalidate` (all pages) or `invalidateForPage` (one page) reaches
 * them. `getPageNumbers` limits which pages a provider applies to; the empty `ALL_PAGES` set
 * stands for every page.
 */
package com.pspdfkit.ui.drawable;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Provides the drawables shown over a document's pages. When its drawables change, it calls
 * {@link #invalidate()} and the views that show them ask again.
 */
public abstract class DrawableProvider {

    /** Page set meaning "every page". */
    public static final Set<Integer> ALL_PAGES = Collections.emptySet();

    /** Told when a provider's drawables changed. */
    public interface DrawableProviderObserver {
        /**
         * Every page's drawables may have changed.
         */
        void onDrawablesChanged(@NonNull DrawableProvider provider);

        /**
         * Only the page at `pageIndex` changed.
         */
        void onDrawablesChanged(@NonNull DrawableProvider provider, int pageIndex);
    }

    /**
     * A copy-on-write list: the invalidate loops iterate over a snapshot, so an observer may
     * register or unregister during a notification without a `ConcurrentModificationException`.
     */
    private final List<DrawableProviderObserver> observers = new CopyOnWriteArrayList<>();

    /** The drawables for the given page. */
    @Nullable
    public abstract List<? extends DrawableItem> getDrawables(@NonNull Context context, @NonNull PdfDocument document, int pageIndex);

    /** The pages this provider draws on; {@link #ALL_PAGES} for all. */
    @NonNull
    public Set<Integer> getPageNumbers() {
        // The default is the empty set, so callers must read an empty result as "every page", not
        // "no pages".
        return ALL_PAGES;
    }

    public void registerDrawableProviderObserver(@NonNull DrawableProviderObserver observer) {
        // The duplicate check makes each observer hear every change once; registering twice and
        // unregistering once leaves it unregistered.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterDrawableProviderObserver(@NonNull DrawableProviderObserver observer) {
        // Removing an observer that was never registered changes nothing.
        observers.remove(observer);
    }

    /** Tells the observers that all drawables changed. */
    public void invalidate() {
        // Observers are called in registration order on the calling thread.
        for (DrawableProviderObserver observer : observers) {
            observer.onDrawablesChanged(this);
        }
    }

    /** Tells the observers that the drawables of one page changed. */
    public void invalidateForPage(int pageIndex) {
        for (DrawableProviderObserver observer : observers) {
            observer.onDrawablesChanged(this, pageIndex);
        }
    }
}
