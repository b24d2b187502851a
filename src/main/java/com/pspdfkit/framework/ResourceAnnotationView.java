/*
 * Shows a rendered annotation whose content comes from a resource that may still be loading,
 * overlaying a centred progress bar or error mark until the bitmap can be shown. Setting an
 * annotation or refreshing reads the annotation's resource state; for a LoadingResource the view
 * subscribes as a listener and schedules the matching overlay. Loading callbacks reschedule the
 * overlay, and the finished callback hands releaseResource to an executor, which unsubscribes and
 * refreshes. At most one overlay callback is pending at a time, and an opaque background is drawn
 * only while an overlay is visible.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;
import com.pspdfkit.framework.utilities.ThemeUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.settings.ViewerConfiguration;

/**
 * AnnotationView that supports loadable resources.
 */
@SuppressLint("ViewConstructor")
public class ResourceAnnotationView extends RenderedAnnotationView implements LoadingResource.LoadingListener {

    /**
     * Resolved once from the theme attribute with white as fallback, and painted only while the
     * error mark or progress bar is visible.
     */
    private final int backgroundColor =
            ThemeUtils.resolveColor(getContext(), R.attr.pspdf__backgroundColor, R.color.pspdf__color_white);

    @Nullable
    private LoadingResource resource;

    @Nullable
    private TextView errorView;
    @Nullable
    private ProgressBar progressBar;
    @Nullable
    private Runnable pendingCallback;

    public ResourceAnnotationView(@NonNull final Context context, @NonNull final ViewerConfiguration configuration,
            @NonNull final PdfDocument document) {
        super(context, configuration, document);
    }

    private void hideError() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        updateBackground();
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        updateBackground();
    }

    /**
     * Runs through the executor once loading finishes; refresh then re-reads the resource state
     * and redraws.
     */
    private void releaseResource() {
        if (resource != null) {
            resource.removeListener(this);
            refresh();
        }
    }

    /**
     * Does nothing without an annotation or when its resource is not a LoadingResource, and in
     * that case the resource field keeps its previous value.
     */
    private void loadResourceState() {
        final Annotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }
        final ToolStateBase ann = annotation.getAccessor().getAnnotationResource();
        if (ann instanceof LoadingResource) {
            resource = (LoadingResource) ann;
            // Ordinal 1 schedules the progress bar and ordinals 0 and 2 the error mark, each after
            // subscribing to the resource; any other ordinal neither subscribes nor schedules.
            switch (resource.getState().ordinal()) {
                case 1:
                    resource.addListener(this);
                    scheduleDelayed(this::showProgress);
                    break;
                case 0:
                case 2:
                    resource.addListener(this);
                    scheduleDelayed(this::showError);
                    break;
                default:
                    // do nothing
            }
        }
    }

    /**
     * Paints the opaque background while either overlay is visible and clears it otherwise, which
     * is why the show and hide methods call this last.
     */
    private void updateBackground() {
        if ((errorView != null && errorView.getVisibility() == VISIBLE) ||
                (progressBar != null && progressBar.getVisibility() == VISIBLE)) {
            setBackgroundColor(backgroundColor);
        } else {
            setBackground(null);
        }
    }

    private void cancelPendingCallback() {
        if (pendingCallback != null) {
            removeCallbacks(pendingCallback);
            pendingCallback = null;
        }
    }

    /**
     * Hides the progress bar first so only one overlay shows; the error text view is created and
     * centred on first use and afterwards only made visible again.
     */
    private void showError() {
        hideProgress();
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setText("\u2715");
            final Resources resources = getResources();
            final int textColor = ResourcesCompat.getColor(resources, android.R.color.darker_gray, null);
            errorView.setTextColor(textColor);
            // The dp value converted to pixels is passed to setTextSize with the pixel unit,
            // so the density is applied only once.
            errorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(getContext(), 24));
            errorView.setGravity(Gravity.CENTER);
            final FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(errorView, params);
        } else {
            errorView.setVisibility(VISIBLE);
        }
        updateBackground();
    }

    /**
     * Mirrors showError: hides the error mark, then creates a centred indeterminate progress bar
     * once and reuses it.
     */
    private void showProgress() {
        hideError();
        if (progressBar == null) {
            progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            final FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(progressBar, params);
        } else {
            progressBar.setVisibility(VISIBLE);
        }
        updateBackground();
    }

    /**
     * Cancels the previous callback before posting so only the latest overlay appears, 300 ms
     * later: if loading starts and fails 100 ms after, the progress callback is removed and only
     * the error shows, 300 ms after the failure.
     */
    private void scheduleDelayed(@NonNull final Runnable runnable) {
        cancelPendingCallback();
        pendingCallback = runnable;
        postDelayed(runnable, 300);
    }

    @Override
    public void setAnnotation(@NonNull final Annotation annotation) {
        // Skipping an equal annotation avoids subscribing and scheduling the overlay again.
        if (annotation.equals(getAnnotation())) {
            return;
        }
        super.setAnnotation(annotation);
        loadResourceState();
    }

    @Override
    public void refresh() {
        // The resource state is read before the base refresh runs.
        loadResourceState();
        super.refresh();
    }

    @Override
    @KeepAllowObfuscation
    protected void onBitmapReady(final Bitmap bitmap) {
        // While a resource exists but is not loaded the bitmap is ignored so the overlay stays;
        // once drawn, the view stops listening and clears any pending or visible overlay.
        if (resource == null || resource.isLoaded()) {
            super.onBitmapReady(bitmap);
            if (resource != null) {
                resource.removeListener(this);
            }
            cancelPendingCallback();
            hideProgress();
            hideError();
        }
    }

    @Override
    public void recycle() {
        // Drops the resource and any pending or shown overlay so the recycled view starts without
        // one.
        super.recycle();
        if (resource != null) {
            resource.removeListener(this);
            resource = null;
        }
        cancelPendingCallback();
        hideProgress();
        hideError();
    }

    @Override
    public void onLoadingStarted(@NonNull final LoadingResource loadingResource) {
        // Each loading callback reschedules, replacing whichever overlay was still pending.
        scheduleDelayed(this::showProgress);
    }

    @Override
    public void onLoadingFailed(@NonNull final LoadingResource loadingResource, @NonNull final InstantException e) {
        scheduleDelayed(this::showError);
    }

    @Override
    public void onLoadingFinished(@NonNull LoadingResource loadingResource) {
        // The release goes through the main-thread executor rather than running inline. It
        // removes this view as a listener and refreshes it, and refresh re-reads the resource
        // state.
        ServiceLocator.getThreadHelper().getExecutor().execute(this::releaseResource);
    }
}
