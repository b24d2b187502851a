/*
 * Renders the full page at the owner view's size and paints it stretched over the view. refresh
 * cancels any render in flight and starts a new one on the computation scheduler. The result
 * arrives on the main thread in onRendered, which stores the bitmap, invalidates the view and
 * reports low-resolution output to listeners. draw returns false until a bitmap has arrived, and
 * recycle cancels work and drops the bitmap.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Layer of a {@link PdfPageView} that renders the whole page at the view's size (the low
 * resolution pass, below the detail tiles) and draws it. Nothing is drawn until the first render
 * is there.
 */
final class PageRenderer extends PdfPageView.RenderLayer {
    private static final String TAG = "PSPDFKit.PageRenderer";

    @NonNull private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    @NonNull private final Rect destination = new Rect();
    @Nullable private Bitmap pageBitmap;
    @Nullable private Disposable renderDisposable;
    private boolean redactionAnnotationPreviewEnabled;

    PageRenderer(@NonNull PdfPageView owner, @NonNull ViewerConfiguration configuration) {
        super(owner);
    }

    public void setRedactionAnnotationPreviewEnabled(boolean previewEnabled) {
        // Only a real change starts a new render.
        if (redactionAnnotationPreviewEnabled != previewEnabled) {
            redactionAnnotationPreviewEnabled = previewEnabled;
            refresh();
        }
    }

    /** Renders the page again at the view's current size. */
    public void refresh() {
        final PageView.PageRenderState state = renderConfig;
        final int width = owner.getWidth();
        final int height = owner.getHeight();
        // Does nothing before a page is bound or before layout gives the view a size. A later
        // refresh call is needed then.
        if (state == null || width <= 0 || height <= 0) {
            return;
        }
        // Disposing the previous subscription drops its result, so only the latest render can
        // reach onRendered.
        FrameworkUtilsKt.disposeQuietly(renderDisposable);
        renderDisposable = AnnotationFilter.renderPage(
                new RenderOptions.RenderOptionsBuilder(state.getDocument(), state.getPageIndex())
                        .setThumbnailColors(state.getRenderConfiguration())
                        .setWidth(width)
                        .setHeight(height)
                        .setRedactionPreviewEnabled(redactionAnnotationPreviewEnabled)
                        .build())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRendered, e -> PdfLog.e(TAG, e, "Page " + state.getPageIndex() + " could not be rendered."));
    }

    private void onRendered(@NonNull Bitmap bitmap) {
        pageBitmap = bitmap;
        owner.invalidate();
        // Reports LowRes quality to the owner's render listeners, such as the one-shot listeners
        // PageView adds.
        owner.dispatchRender(PdfPageView.RenderQuality.LowRes);
    }

    /** Draws the rendered page stretched to the view; returns whether there was one to draw. */
    public boolean draw(@NonNull Canvas canvas) {
        final Bitmap bitmap = pageBitmap;
        // A recycled bitmap cannot be drawn, so it counts as having nothing to draw.
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        destination.set(0, 0, owner.getWidth(), owner.getHeight());
        // A null source rect draws the whole bitmap scaled into destination, and
        // FILTER_BITMAP_FLAG smooths that scaling.
        canvas.drawBitmap(bitmap, null, destination, paint);
        return true;
    }

    @Override
    public void recycle() {
        super.recycle();
        FrameworkUtilsKt.disposeQuietly(renderDisposable);
        renderDisposable = null;
        // Cleared so that draw returns false until the next refresh delivers a bitmap.
        pageBitmap = null;
    }
}
