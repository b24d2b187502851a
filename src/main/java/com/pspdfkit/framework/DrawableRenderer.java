/*
 * A page render layer that collects drawables from its providers for the page that its render
 * config shows. It makes the page view each drawable's callback and places the drawables with the
 * parent view's PDF-to-page matrix. loadedPageIndex caches which page is loaded: reload() sets it
 * to -1 and posts an invalidate, and the next draw() or updateDrawables() fetches again. The
 * renderer observes every provider it holds and stops observing them when the list is replaced or
 * the layer is recycled.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.drawable.DrawableItem;
import com.pspdfkit.ui.drawable.DrawableProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Draws the drawables that the registered drawable providers give for the page over the page's
 * rendering, transformed with the page. The drawables are fetched again when a provider says they
 * changed or the view shows another page.
 */
class DrawableRenderer extends PdfPageView.RenderLayer implements DrawableProvider.DrawableProviderObserver {
    /**
     * The providers this layer observes; the list is replaced only through setDrawableProviders
     * and emptied on recycle.
     */
    @NonNull private final List<DrawableProvider> drawableProviders = new ArrayList<>();
    /**
     * The drawables of loadedPageIndex, in provider order and then item order; each has the page
     * view as its callback while it is held here.
     */
    @NonNull private final List<DrawableItem> drawables = new ArrayList<>();
    @NonNull private final Matrix pdfToPageMatrix = new Matrix();
    /** The page whose drawables are loaded, -1 when they must be fetched again. */
    private int loadedPageIndex = -1;

    DrawableRenderer(@NonNull PdfPageView owner) {
        super(owner);
    }

    void setDrawableProviders(@Nullable List<DrawableProvider> providers) {
        // Unregistering from the old providers first keeps them from calling back into this layer
        // once they are replaced.
        for (DrawableProvider provider : drawableProviders) {
            provider.unregisterDrawableProviderObserver(this);
        }
        drawableProviders.clear();
        if (providers != null) {
            drawableProviders.addAll(providers);
        }
        for (DrawableProvider provider : drawableProviders) {
            provider.registerDrawableProviderObserver(this);
        }
        // Forces a new fetch on the next draw even when the shown page has not changed.
        reload();
    }

    void draw(@NonNull Canvas canvas) {
        // Providers are asked only when the page index differs from the loaded one, so repeated
        // draws of the same page reuse the list.
        ensureLoaded();
        for (DrawableItem drawable : drawables) {
            drawable.draw(canvas);
        }
    }

    boolean verifyDrawable(@NonNull Drawable who) {
        // Tells whether a drawable asking to be redrawn is one this layer currently holds.
        return drawables.contains(who);
    }

    /** Moves the drawables with the page (after scrolling or zooming). */
    void updateDrawables() {
        ensureLoaded();
        // Without a render config there is no page to place drawables on, so nothing is moved or
        // invalidated.
        if (renderConfig == null) {
            return;
        }
        owner.getParentView().getPdfToPageTransformation(pdfToPageMatrix);
        for (DrawableItem drawable : drawables) {
            drawable.transform(pdfToPageMatrix);
        }
        owner.invalidate();
    }

    @Override
    public void onDrawablesChanged(@NonNull DrawableProvider provider) {
        reload();
    }

    @Override
    public void onDrawablesChanged(@NonNull DrawableProvider provider, int pageIndex) {
        // A change for another page leaves the loaded drawables alone; only the page on show is
        // fetched again.
        if (renderConfig != null && renderConfig.getPageIndex() == pageIndex) {
            reload();
        }
    }

    @Override
    public void recycle() {
        // Providers are let go and the drawables lose their callback, so nothing held by the
        // recycled layer can still reach the page view.
        super.recycle();
        for (DrawableProvider provider : drawableProviders) {
            provider.unregisterDrawableProviderObserver(this);
        }
        drawableProviders.clear();
        clearDrawables();
    }

    private void reload() {
        // postInvalidate lets this run from any thread; the fetch itself waits for the next draw.
        loadedPageIndex = -1;
        owner.postInvalidate();
    }

    private void ensureLoaded() {
        if (renderConfig == null || renderConfig.getPageIndex() == loadedPageIndex) {
            return;
        }
        clearDrawables();
        final int pageIndex = renderConfig.getPageIndex();
        for (DrawableProvider provider : drawableProviders) {
            final Set<Integer> pages = provider.getPageNumbers();
            // An empty page set means the provider serves every page; otherwise unlisted pages are
            // skipped, e.g. a provider listing pages {2, 5} is not asked for page 3.
            if (!pages.isEmpty() && !pages.contains(pageIndex)) {
                continue;
            }
            final List<? extends DrawableItem> items = provider.getDrawables(owner.getContext(), renderConfig.getDocument(), pageIndex);
            // A null result counts as no drawables from that provider.
            if (items != null) {
                for (DrawableItem item : items) {
                    // With the page view as callback, an invalidation from the drawable redraws
                    // that page.
                    item.setCallback(owner);
                    drawables.add(item);
                }
            }
        }
        // Later draws of the same page reuse this list until reload() runs or the page changes.
        loadedPageIndex = pageIndex;
        // Fresh drawables are placed with the current matrix at once, so they sit right even
        // before updateDrawables runs.
        owner.getParentView().getPdfToPageTransformation(pdfToPageMatrix);
        for (DrawableItem drawable : drawables) {
            drawable.transform(pdfToPageMatrix);
        }
    }

    private void clearDrawables() {
        for (DrawableItem drawable : drawables) {
            drawable.setCallback(null);
        }
        drawables.clear();
        // Resetting the index ensures an emptied list is never taken as a loaded page.
        loadedPageIndex = -1;
    }
}
