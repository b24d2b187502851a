/*
 * Pairs a FrameLayout, which reports picked pages through a listener, with an RxJava Function that
 * turns a rendered Bitmap into the Drawable to display. A new Function is built for each
 * rendering, given the time that rendering started and whatever drawable was shown before. apply
 * then either returns the plain bitmap drawable or cross-fades to it from the old drawable.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.thumbnail.ThumbnailBarView;

import io.reactivex.functions.Function;

/**
 * The thumbnail bar at the bottom of the PDF screen: it holds one of the thumbnail bar views
 * (static or scrollable) and tells its listener which page the user picked.
 */
public class PdfThumbnailBar extends FrameLayout {

    /** Told when the user picks a page on a thumbnail bar. */
    public interface OnPageChangedListener {
        void onPageChanged(@NonNull ThumbnailBarView thumbnailBar, int pageIndex);
    }

    /**
     * Turns a rendered thumbnail bitmap into the drawable to show: with a fade from the drawable
     * shown before, unless no fade is wanted or the rendering came back so fast that a fade would
     * only flicker.
     */
    public static final class ThumbnailFadeTransition implements Function<Bitmap, Drawable> {

        /** Renderings faster than this show at once. */
        private static final long FADE_THRESHOLD_MS = 50;
        private static final int FADE_DURATION_MS = 150;

        @NonNull private final Resources resources;
        private final boolean animate;
        /**
         * Uptime in milliseconds when the rendering began; apply measures against
         * SystemClock.uptimeMillis, so it must come from that same clock.
         */
        private final long startTime;
        @Nullable private final Drawable previousDrawable;

        public ThumbnailFadeTransition(@NonNull Resources resources, boolean animate, long startTime, @Nullable Drawable previousDrawable) {
            this.resources = resources;
            this.animate = animate;
            this.startTime = startTime;
            this.previousDrawable = previousDrawable;
        }

        @Override
        public Drawable apply(@NonNull Bitmap bitmap) {
            final BitmapDrawable thumbnail = new BitmapDrawable(resources, bitmap);
            // Example: with startTime 1000 and apply running at 1030, 30 ms have passed, which is
            // under the 50 ms threshold, so the bitmap shows without a fade; at 1080 it would fade
            // in over 150 ms.
            if (!animate || SystemClock.uptimeMillis() - startTime < FADE_THRESHOLD_MS) {
                return thumbnail;
            }
            // With nothing shown before, the fade starts from a transparent layer, so the
            // thumbnail still fades in.
            final Drawable from = previousDrawable != null ? previousDrawable : new ColorDrawable(Color.TRANSPARENT);
            final TransitionDrawable transition = new TransitionDrawable(new Drawable[]{from, thumbnail});
            // Cross-fading also fades the first layer out, so a previous thumbnail does not show
            // through transparent parts of the new one.
            transition.setCrossFadeEnabled(true);
            transition.startTransition(FADE_DURATION_MS);
            return transition;
        }
    }

    public PdfThumbnailBar(@NonNull Context context) {
        super(context);
    }

    public PdfThumbnailBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
