/*
 * Wraps page rendering in an RxJava Single: renderPage defers the work until subscription, and
 * render lets the native page draw into the request's bitmap or into a new ARGB_8888 one of the
 * requested size. If the request has drawable items, each is mapped from PDF to bitmap coordinates
 * and drawn on top. createRenderObservable returns the same Single.
 */
package com.pspdfkit.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.jni.NativeDocument;
import com.pspdfkit.framework.jni.NativePage;
import com.pspdfkit.framework.jni.NativePageRenderingConfig;
import com.pspdfkit.ui.drawable.DrawableItem;

import java.util.EnumSet;

import io.reactivex.Single;

/**
 * Renders a page of a document into a bitmap through the native engine, with the drawable items of the request
 * drawn over it, and names the annotation types that get no view of their own on a page.
 */
public final class AnnotationFilter {

    /** Annotation types without a view of their own: links are drawn by the link layer, popups by their parent. */
    public static final EnumSet<AnnotationType> IGNORED_TYPES = EnumSet.of(AnnotationType.LINK, AnnotationType.POPUP);

    /**
     * Only static members; no instances.
     */
    private AnnotationFilter() {
    }

    /** Renders the page when subscribed to; the result is the request's bitmap, or a new one of the requested size. */
    @NonNull
    public static Single<Bitmap> renderPage(@NonNull RenderOptions options) {
        // fromCallable runs render on each subscription, on whatever scheduler the subscriber
        // picks, and turns a thrown exception into an error.
        return Single.fromCallable(() -> render(options));
    }

    @NonNull
    public static Single<Bitmap> createRenderObservable(@NonNull RenderOptions options) {
        return renderPage(options);
    }

    @NonNull
    private static Bitmap render(@NonNull RenderOptions options) {
        Bitmap bitmap = options.bitmap != null
                ? options.bitmap
                : Bitmap.createBitmap(options.width, options.height, Bitmap.Config.ARGB_8888);
        // Without a render configuration the native defaults apply; with one, only its paper
        // colour is passed on.
        NativePageRenderingConfig config = options.renderConfiguration != null
                ? new NativePageRenderingConfig(options.renderConfiguration.paperColor)
                : new NativePageRenderingConfig();
        NativeDocument nativeDocument = options.document.getNativeDocument();
        NativePage page = nativeDocument.getPage(options.pageIndex);
        // A failed native render surfaces as an IllegalStateException, delivered through the
        // Single as an error.
        if (!page.renderPage(bitmap, 0, 0, options.width, options.height, config, 0)) {
            throw new IllegalStateException("Page " + options.pageIndex + " could not be rendered.");
        }

        if (!options.drawableItems.isEmpty()) {
            // PDF coordinates grow upwards from the bottom left corner, bitmap coordinates downwards from the top.
            Matrix pdfToBitmap = new Matrix();
            // Example: a 600×800-point page rendered at 1200×1600 pixels scales x by 2 and y by
            // -2, then the shift of 1600 maps PDF y 0 to the bottom row and y 800 to the top.
            pdfToBitmap.postScale(options.width / nativeDocument.getPageWidth(options.pageIndex),
                    -options.height / nativeDocument.getPageHeight(options.pageIndex));
            pdfToBitmap.postTranslate(0, options.height);
            Canvas canvas = new Canvas(bitmap);
            for (DrawableItem item : options.drawableItems) {
                // Each item receives this render's matrix before it is drawn onto the bitmap.
                item.transform(pdfToBitmap);
                item.draw(canvas);
            }
        }
        return bitmap;
    }
}
