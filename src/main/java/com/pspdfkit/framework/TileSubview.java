package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.utilities.ObjectPool;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Helper view for {@link PageView} that implements the tiled rendering of the visible area.
 */
public final class TileSubview extends PdfPageView.RenderLayer implements AnnotationViewHost {

    private final Paint paint = new Paint();
    private final int tileWidth;
    private final int tileHeight;

    /** The locally visible area of the page view. */
    private final Rect visibleRect = new Rect();

    /** The scale for which the tiles are rendered. */
    private float tileScale = 0f;

    /** The old scale to use to draw the old tiles while scaling the new tiles. */
    private float oldTileScale = 0f;

    /** Whether tiles are requested in high quality. */
    private boolean highQuality;

    /** Whether redaction annotations are shown as they will look once applied. */
    private boolean redactionAnnotationPreviewEnabled;

    /** Subscription of the running tile creation. */
    @Nullable private Disposable renderDisposable;

    @NonNull private ObjectPool<Rect> rectPool = new ObjectPool<Rect>(Rect::new, 500);

    /** Executor that coordinates the creation of tiles. */
    @NonNull private final PrioritizedTask tileExecutor;

    /** The tiles that display the page. */
    @NonNull private final List<Tile> tiles = new ArrayList<>(9);

    /** The old tiles that are drawn until the new tiles are ready. */
    @NonNull private final List<Tile> oldTiles = new ArrayList<>(9);

    /** The rects that are used to render the page. */
    @NonNull private final List<Rect> tileRects = new ArrayList<>(18);

    public TileSubview(@NonNull PdfPageView owner, @NonNull DisplayMetrics screenMetrics) {
        super(owner);
        tileExecutor = ServiceLocator.getThreadHelper().createPrioritizedTask("tile-coordinator", 1);

        visibleRect.set(owner.getLocalVisibleRect());

        // Tiles are half a screen in each dimension. The bitmap pool is sized to match, so every
        // tile bitmap has the same size.
        tileWidth = screenMetrics.widthPixels / 2;
        tileHeight = screenMetrics.heightPixels / 2;
        ServiceLocator.getMemoryCache().setBitmapSize(tileWidth, tileHeight);
    }

    /**
     * Draws the rendered tiles to the canvas and returns whether they were drawn.
     */
    public boolean draw(@NonNull Canvas canvas) {
        if (renderConfig == null) {
            throw new IllegalStateException(
                "Trying to draw the TileSubview while the State is not initialized, meaning that the view was never bound to the page, "
                    + "or already recycled.");
        }
        // Tiles are drawn only while the owner is transforming, and false is returned otherwise.
        if (!owner.isTransforming()) {
            return false;
        }
        // Old tiles take precedence, so the last complete set stays on screen while the new tiles
        // render. The canvas is scaled by the ratio of the current scale to the scale the tiles
        // were made at.
        if (!oldTiles.isEmpty() && oldTileScale != 0) {
            final float targetScale = renderConfig.getScale() / oldTileScale;
            canvas.save();
            canvas.scale(targetScale, targetScale);
            for (Tile tile : oldTiles) {
                if (tile.ready) {
                    canvas.drawBitmap(tile.bitmap, tile.bounds.left, tile.bounds.top, paint);
                }
            }
            canvas.restore();
            return true;
        } else if (!tiles.isEmpty() && tileScale != 0f) {
            final float targetScale = renderConfig.getScale() / tileScale;
            canvas.save();
            canvas.scale(targetScale, targetScale);
            for (Tile tile : tiles) {
                if (tile.ready) {
                    canvas.drawBitmap(tile.bitmap, tile.bounds.left, tile.bounds.top, paint);
                }
            }
            canvas.restore();
            return true;
        }
        return false;
    }

    @Override
    protected void finalize() throws Throwable {
        // The coordinator executor is owned by this view and is shut down only when the view is
        // finalized.
        tileExecutor.shutdown();
        super.finalize();
    }

    @Override
    public void recycle() {
        super.recycle();

        FrameworkUtilsKt.disposeQuietly(renderDisposable);
        renderDisposable = null;

        clearTiles();
    }

    /**
     * Clears all tiles and releases all their internal bitmaps.
     */
    private void clearTiles() {
        clearOldTiles();

        boolean hadTiles = !tiles.isEmpty();
        for (Tile tile : tiles) {
            tile.releaseBitmap();
        }
        tiles.clear();
        tileScale = 0;
        if (hadTiles) {
            androidx.core.view.ViewCompat.postInvalidateOnAnimation(owner);
        }
    }

    /**
     * Starts a refresh of the tiles.
     */
    private void refreshTiles() {
        final PageView.PageRenderState state = renderConfig;

        if (state == null) {
            return;
        }

        // Fully rendered tiles are kept as old tiles and drawn scaled until the new set is ready.
        // Partly rendered ones are dropped, because drawing them would leave holes.
        if (allTilesReady()) {
            clearOldTiles();
            oldTiles.addAll(tiles);
            oldTileScale = tileScale;
        } else {
            for (Tile tile : tiles) {
                tile.releaseBitmap();
            }
        }
        tiles.clear();
        tileScale = state.getScale();

        FrameworkUtilsKt.disposeQuietly(renderDisposable);
        // Any earlier creation is disposed first, so only the most recent tile set can replace the
        // current tiles.
        renderDisposable =
            io.reactivex.Single.fromCallable(() -> this.createTiles(state))
                .subscribeOn(tileExecutor.getScheduler(5))
                .flatMap(created -> io.reactivex.Single.just(created)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(() -> {
                        for (Tile tile : created) {
                            tile.releaseBitmap();
                        }
                    }))
                .subscribe(tiles -> this.replaceTiles(tiles),
                    throwable -> PdfLog.e("PSPDFKit.PdfView", "Failed to create tiles, reason: " + throwable.getMessage()));
    }

    /**
     * Clears all old tiles and releases all their internal bitmaps.
     */
    private void clearOldTiles() {
        for (Tile oldTile : oldTiles) {
            oldTile.releaseBitmap();
        }
        oldTiles.clear();
        oldTileScale = 0f;
    }

    /**
     * Update rendering details after the visible area of the page view changed.
     */
    public void onVisibleAreaChanged() {
        if (!owner.isTransforming()) {
            return;
        }
        visibleRect.set(owner.getLocalVisibleRect());
        refreshTiles();
    }

    /**
     * Update the tiles after anything changed (e.g. the page has been transformed).
     */
    public synchronized void updateTiles(boolean onlyWhenChanged) {
        if (renderConfig == null) {
            throw new IllegalStateException(
                "Trying to update the TileSubview while the State is not initialized, meaning that the view was never bound to the page, "
                    + "or already recycled.");
        }
        boolean attached = owner.getParentView().isAttached();
        visibleRect.set(owner.getLocalVisibleRect());
        boolean showGhostPreviews = renderConfig.getScale() > 0.9f;
        boolean showTiles = renderConfig.getScale() > 1.1f;
        boolean isTransforming = owner.getParentView().getParentView().isScaling();
        // A tileScale of zero means no tiles exist yet, so the first update after a clear is never
        // treated as a zoom change.
        boolean zoomChanged = tileScale != renderConfig.getScale() && tileScale != 0;
        if (attached) {
            // Below a scale of 1.1 tiles are not needed. Between 0.9 and 1.1 they are kept only
            // while not scaling, and they are cleared once scaling starts.
            if (!showTiles && (!showGhostPreviews || isTransforming)) {
                if (isTransforming) {
                    clearTiles();
                }
                return;
            }

            // See if we need to discard current tiles and start over. (e.g. the scale has likely changed from the last update).
            if (zoomChanged) {
                // On a zoom change the grid is rebuilt only when the caller asks for it. Otherwise
                // the existing tiles stay as they are and are drawn scaled.
                if (onlyWhenChanged) {
                    refreshTiles();
                }
                return;
            }

            if (renderConfig == null) {
                return;
            }

            boolean didSomething = false;
            if (tiles.isEmpty()) {
                refreshTiles();
            } else {
                // The scale is unchanged here, so this assignment only keeps tileScale equal to
                // the current render scale while culling.
                tileScale = renderConfig.getScale();

                // Cull and recycle tiles that are no longer visible.
                // Find out what tiles are already there.
                List<Rect> skip = new ArrayList<>();
                for (Iterator<Tile> it = tiles.iterator(); it.hasNext(); ) {
                    Tile tile = it.next();
                    // Before rendering changes, double check if the tile is still visible.
                    if (!Rect.intersects(tile.bounds, visibleRect)) {
                        tile.releaseBitmap();
                        didSomething = true;
                        it.remove();
                    } else {
                        skip.add(tile.bounds);
                    }
                }

                // Load missing tiles.
                for (Rect rect : tileRects) {
                    // Skip compares rects by value. A grid rect that equals an existing tile's
                    // bounds is therefore not rendered twice.
                    if (Rect.intersects(rect, visibleRect) && !skip.contains(rect)) {
                        // Don't forget to run the tiles.
                        Tile tile = new Tile(renderConfig, rect);
                        tiles.add(tile);
                        tile.startRender();
                    }
                }

                if (didSomething) {
                    androidx.core.view.ViewCompat.postInvalidateOnAnimation(owner);
                }
            }
        } else {
            clearTiles();
        }
    }

    /** Renders the tiles again when the redaction preview is switched. */
    public void setRedactionAnnotationPreviewEnabled(boolean previewEnabled) {
        if (redactionAnnotationPreviewEnabled != previewEnabled) {
            redactionAnnotationPreviewEnabled = previewEnabled;
            if (renderConfig != null && !tiles.isEmpty()) {
                refreshTiles();
            }
        }
    }

    public void setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
    }

    /**
     * Replaces all current tiles with the given set of tiles.
     */
    private void replaceTiles(List<Tile> tiles) throws Exception {
        this.tiles.clear();
        this.tiles.addAll(tiles);
    }

    /**
     * Returns true if all tiles have finished rendering and are ready to be drawn.
     */
    public boolean allTilesReady() {
        if (tiles.isEmpty()) {
            return false;
        }
        for (Tile tile : tiles) {
            if (!tile.ready) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates a tiled rendering of the currently visible part of the page. Runs on the tile
     * executor, locked against updateTiles, which reads tileRects on the main thread.
     *
     * @param state The page state to use.
     * @return The rendered tiles.
     */
    @NonNull
    private synchronized List<Tile> createTiles(@NonNull PageView.PageRenderState state) throws Exception {
        List<Tile> tiles = new ArrayList<>(9);

        // Create the tiles that we will try to render, starting half a tile before the visible area.
        final PageView.PageRenderState localRenderConfig = renderConfig;
        if (localRenderConfig != null) {
            // The previous rects go back to the pool before the list is cleared. Tiles already
            // created are unaffected, because Tile copies its rect into its own bounds.
            rectPool.release(tileRects);
            tileRects.clear();
            // Starting half a tile before the visible area means tiles straddle its edges. With
            // tileWidth 540 and visibleRect.left 1000, startX is 1000 - 270 = 730.
            int startX = visibleRect.left - tileWidth / 2;
            int startY = visibleRect.top - tileHeight / 2;
            // Positive starts are pulled back to zero or below on the tile grid. 730 becomes 730 -
            // (730/540 + 1) * 540 = 730 - 1080 = -350, so the grid covers the page origin.
            if (startX > 0) {
                startX = startX - ((startX / tileWidth + 1) * tileWidth);
            }
            if (startY > 0) {
                startY = startY - ((startY / tileHeight + 1) * tileHeight);
            }
            final float scale = localRenderConfig.getScale();
            final int contentWidth = (int)(localRenderConfig.getPageSize().width * scale);
            final int contentHeight = (int)(localRenderConfig.getPageSize().height * scale);
            // The count covers the offset plus the scaled page width, with one extra tile for the
            // remainder. With startX -350, content 2000 and tile 540, that is (350 + 2000) / 540 +
            // 1 = 5 columns.
            final int xCount = (Math.abs(startX) + contentWidth) / tileWidth + 1;
            final int yCount = (Math.abs(startY) + contentHeight) / tileHeight + 1;
            for (int ix = 0; ix < xCount; ++ix) {
                for (int iy = 0; iy < yCount; ++iy) {
                    int left = startX + ix * tileWidth;
                    int top = startY + iy * tileHeight;
                    Rect rect = rectPool.obtain();
                    rect.set(left, top, left + tileWidth, top + tileHeight);
                    tileRects.add(rect);
                }
            }
        }

        // Now create the tile views.
        for (Rect rect : tileRects) {
            if (Rect.intersects(rect, visibleRect)) {
                tiles.add(new Tile(state, rect));
            }
        }

        // Kick off rendering.
        for (Tile tile : tiles) {
            tile.startRender();
        }

        return tiles;
    }

    // Single tile that renders part of a page.
    private class Tile {

        @NonNull final Rect bounds;
        Bitmap bitmap;
        boolean ready = false;

        @NonNull private final PageView.PageRenderState pageState;
        @NonNull private final PageRenderRequest.RenderRequestBuilder renderRequest;
        @NonNull private final Consumer<? super Bitmap> resultConsumer;
        @NonNull private final Consumer<? super Throwable> errorConsumer;
        @Nullable private Disposable renderDisposable;

        // state should have been fetched from the owner and is passed to the task as they may be running in a different thread.
        Tile(@NonNull final PageView.PageRenderState state, @NonNull final Rect rect) {
            Preconditions.requireNonNull(state, "state was null");
            pageState = state;
            // Bounds are copied because the passed rect belongs to the pool and may be reused.
            bounds = new Rect(rect);
            bitmap = ServiceLocator.getMemoryCache().obtainBitmap();
            errorConsumer = new TileErrorLogger(rect);
            resultConsumer = new TileResultCallback(TileSubview.this, this);
            renderRequest
                = new PageRenderRequest.RenderRequestBuilder(state.getDocument(), state.getPageIndex())
                      .renderConfiguration(state.getRenderConfiguration())
                      .bitmap(bitmap)
                      .bitmapWidth(bitmap.getWidth())
                      .bitmapHeight(bitmap.getHeight())
                      .offsetX(-rect.left)
                      .offsetY(-rect.top);
        }

        void releaseBitmap() {
            FrameworkUtilsKt.disposeQuietly(renderDisposable);
            renderDisposable = null;
            ready = false;
            // After release, bitmap is null and ready is false. Drawing checks ready, so a
            // released tile is never drawn.
            ServiceLocator.getMemoryCache().recycleBitmap(bitmap);
            bitmap = null;
        }

        void startRender() {
            FrameworkUtilsKt.disposeQuietly(renderDisposable);
            renderDisposable = null;
            ready = false;

            // Page size at the current tile scale.
            final int width = (int)(pageState.getPageSize().width * tileScale);
            final int height = (int)(pageState.getPageSize().height * tileScale);
            // When the visible area is within 20% of the page size, the tile render gets the lower
            // priority of 3 instead of 10.
            final boolean useLowQuality
                = visibleRect.width() * 1.2f > width || visibleRect.height() * 1.2f > height;

            renderDisposable =
                PageRenderRequest.renderPage(
                    renderRequest
                        .priority(useLowQuality ? 3 : 10)
                        .pageWidth(width)
                        .pageHeight(height)
                        .excludedAnnotations(pageState.getExcludedAnnotations())
                        .excludedAnnotationTypes(pageState.getExcludedAnnotationTypes())
                        .highQuality(highQuality)
                        .build())
                    .delay(100L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultConsumer, errorConsumer);
        }
    }

    private static final class TileResultCallback implements Consumer<Bitmap> {
        WeakReference<TileSubview> tileViewRef;
        WeakReference<Tile> tileRef;

        TileResultCallback(@NonNull TileSubview tileSubview, @NonNull Tile tile) {
            tileViewRef = new WeakReference<>(tileSubview);
            tileRef = new WeakReference<>(tile);
        }

        @Override
        public void accept(Bitmap result) throws Exception {
            Tile tile = tileRef.get();
            TileSubview owner = tileViewRef.get();
            if (tile != null && owner != null) {
                // Tile and view are weakly held, so a finished render does not keep a recycled
                // view or a dropped tile alive.
                tile.bitmap = result;
                tile.ready = true;
                // Once the last tile finishes, the old tiles are released and a detail render is
                // dispatched.
                if (owner.allTilesReady()) {
                    owner.clearOldTiles();
                    owner.owner.dispatchRender(PdfPageView.RenderQuality.Detail);
                    androidx.core.view.ViewCompat.postInvalidateOnAnimation(owner.owner);
                }
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(owner.owner);
            }
        }
    }

    private static final class TileErrorLogger implements Consumer<Throwable> {

        @NonNull private final Rect tileBounds;

        TileErrorLogger(@NonNull Rect tileBounds) {
            this.tileBounds = tileBounds;
        }

        @Override
        public void accept(Throwable t) throws Exception {
            PdfLog.e("PSPDFKit.PdfView",
                StringConcatUtils.createStringBuilder("Failed when trying to render a tile at position ")
                    .append(tileBounds.toString())
                    .append(", reason: ")
                    .append(t.getMessage())
                    .toString());
        }
    }
}
