/*
 * Keeps a full-size image child in step with the annotation's rendered appearance. setAnnotation,
 * invalidateView and real size changes all call refresh. refresh cancels any render still pending
 * and starts a new one at the current size. The result arrives on the main thread in
 * onBitmapReady, which sets the image, requests a layout when asked to, and notifies the listeners
 * and then the rendered listener. recycle cancels the pending render and drops the annotation and
 * the image, so no late result is shown.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Xfermode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.utils.PdfLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Annotation view that shows the annotation's appearance as rendered by the engine into a bitmap
 * of the view's size. It is rendered again when the annotation or the view's size changes.
 */
@SuppressLint("ViewConstructor")
public class RenderedAnnotationView extends FrameLayout implements AnnotationView<Annotation>, AnnotationViewHost {

    /** Hears when a rendering of the annotation is shown. */
    public interface OnRenderedListener {
        void onRendered();
    }

    /** The image of the annotation; it can be blended onto the page below it. */
    protected static class BlendImageView extends ImageView {
        BlendImageView(Context context) {
            super(context);
        }

        /** Composites the image onto what lies below with the given transfer mode and colour filter. */
        public void setBlendMode(@NonNull Xfermode xfermode, @Nullable ColorFilter colorFilter) {
            // A hardware layer drawn with this paint composites the whole view with the transfer
            // mode and the filter.
            final Paint paint = new Paint();
            paint.setXfermode(xfermode);
            paint.setColorFilter(colorFilter);
            setLayerType(LAYER_TYPE_HARDWARE, paint);
        }

        public void clearBlendMode() {
            // Without a layer the image is drawn normally again.
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    @NonNull protected final ViewerConfiguration configuration;
    @NonNull protected final PdfDocument document;
    @NonNull protected final BlendImageView imageView;
    /**
     * Copy-on-write, so a listener can be added while onBitmapReady is iterating without a
     * ConcurrentModificationException.
     */
    @NonNull private final List<AnnotationViewListener<Annotation>> listeners = new CopyOnWriteArrayList<>();
    @Nullable private Annotation annotation;
    @Nullable private Disposable renderDisposable;
    @Nullable private OnRenderedListener onRenderedListener;
    private boolean refreshBoundingBoxAfterRendering = false;

    public RenderedAnnotationView(@NonNull Context context, @NonNull ViewerConfiguration configuration, @NonNull PdfDocument document) {
        super(context);
        this.configuration = configuration;
        this.document = document;
        imageView = new BlendImageView(context);
        // FIT_XY stretches the bitmap to fill the view. Each render is made at the view's size, so
        // stretching only shows between a resize and the next result.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether the view lays itself out again after each rendering, as the annotation's bounds may have changed. */
    public void setRefreshBoundingBoxAfterRendering(boolean refreshBoundingBoxAfterRendering) {
        this.refreshBoundingBoxAfterRendering = refreshBoundingBoxAfterRendering;
    }

    public void setOnRenderedListener(@Nullable OnRenderedListener onRenderedListener) {
        this.onRenderedListener = onRenderedListener;
    }

    /** Sets how the image is blended onto the page; plain views draw it as it is. */
    protected void updateBlendMode() {
    }

    @Override
    public void addListener(AnnotationViewListener<Annotation> listener) {
        listeners.add(listener);
    }

    @Nullable
    @Override
    public Annotation getAnnotation() {
        return annotation;
    }

    @Override
    public void setAnnotation(Annotation annotation) {
        this.annotation = annotation;
        refresh();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void invalidateView() {
        refresh();
    }

    /** Renders the annotation again at the view's size. */
    public void refresh() {
        // Disposing first keeps an older, slower render from replacing a newer one in
        // onBitmapReady.
        FrameworkUtilsKt.disposeQuietly(renderDisposable);
        renderDisposable = null;
        final Annotation annotation = this.annotation;
        final int width = getWidth();
        final int height = getHeight();
        // Before the first layout the size is 0, so nothing renders; onSizeChanged calls refresh
        // once a real size is known. A null or detached annotation is also skipped, and the old
        // image stays shown.
        if (annotation == null || !annotation.isAttached() || width <= 0 || height <= 0) {
            return;
        }
        // A new ARGB_8888 bitmap takes 4 bytes per pixel on every refresh; for example, 200 by 100
        // gives 80,000 bytes.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The result is observed on the main thread because onBitmapReady touches views. A failure
        // is only logged, and the previous image stays shown.
        renderDisposable = annotation.renderAppearance(bitmap, CommonUtils.createRenderOptions(configuration, document))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBitmapReady, e -> PdfLog.e("PSPDFKit.Annotations", e, "Annotation could not be rendered."));
    }

    /** Shows the rendered bitmap and tells the listeners. */
    protected void onBitmapReady(final Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        if (refreshBoundingBoxAfterRendering) {
            requestLayout();
        }
        for (AnnotationViewListener<Annotation> listener : listeners) {
            listener.onAnnotationViewChanged(this);
        }
        if (onRenderedListener != null) {
            onRenderedListener.onRendered();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Renders only on a real change; a new size of zero still reaches refresh and is skipped
        // there.
        if (width != oldWidth || height != oldHeight) {
            refresh();
        }
    }

    @Override
    public void recycle() {
        // Disposing stops a pending render from calling onBitmapReady on a recycled view.
        FrameworkUtilsKt.disposeQuietly(renderDisposable);
        renderDisposable = null;
        annotation = null;
        onRenderedListener = null;
        imageView.setImageDrawable(null);
    }
}
