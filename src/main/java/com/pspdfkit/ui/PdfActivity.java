/*
 * Hosts a PdfFragment for the document named in its intent extras and registers itself as that
 * fragment's document listener for its whole life. onCreate reads the uri and configuration
 * written by PdfActivityIntentBuilder, picks the layout and title, and reuses or adds the
 * fragment. Once the document loads, onDocumentLoaded jumps to the configured start page and adds
 * the configured thumbnail bar. setDocumentFromUri swaps in a new fragment with the same
 * configuration and moves the listener registration to it. The other listener methods do nothing
 * and are left for subclasses to override.
 */
package com.pspdfkit.ui;

import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.configuration.ThumbnailBarMode;
import com.pspdfkit.document.DocumentSecuritySettings;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.thumbnail.ScrollableThumbnailBar;
import com.pspdfkit.ui.thumbnail.StaticThumbnailBar;
import com.pspdfkit.ui.thumbnail.ThumbnailBarView;

/**
 * The SDK's PDF screen: it shows the document of its intent (see {@link PdfActivityIntentBuilder})
 * in a {@link PdfFragment}, with the configuration's title, and listens to the document's loading,
 * saving and page changes. Subclasses override the listener methods.
 */
public class PdfActivity extends AppCompatActivity implements DocumentListener {

    /**
     * These keys must match what PdfActivityIntentBuilder writes; the builder reads them from
     * here.
     */
    static final String EXTRA_DOCUMENT_URI = "PSPDFKit.DocumentUri";
    static final String EXTRA_CONFIGURATION = "PSPDFKit.Configuration";
    /**
     * The tag lets onCreate find a fragment that the fragment manager restored after recreation.
     */
    private static final String FRAGMENT_TAG = "PSPDFKit.PdfFragment";

    @Nullable private PdfActivityConfiguration configuration;
    @Nullable private PdfFragment fragment;
    @Nullable private ThumbnailBarView thumbnailBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = getIntent().getParcelableExtra(EXTRA_CONFIGURATION);
        final Uri documentUri = getIntent().getParcelableExtra(EXTRA_DOCUMENT_URI);
        // Both extras are required. An activity started without them fails at once instead of
        // showing an empty screen.
        if (configuration == null || documentUri == null) {
            throw new IllegalArgumentException("PdfActivity was not started with an intent of PdfActivityIntentBuilder.");
        }
        // A layout id of 0 means no layout is configured, so the default layout is used.
        setContentView(configuration.getLayout() != 0 ? configuration.getLayout() : R.layout.pspdf__pdf_activity);
        if (!TextUtils.isEmpty(configuration.getActivityTitle())) {
            setTitle(configuration.getActivityTitle());
        }

        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up first. Adding another would put two fragments into the content view.
        fragment = (PdfFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = PdfFragment.newInstance(documentUri, configuration.getConfiguration());
            // commitNow attaches the fragment before the method goes on, so the listener below is
            // registered on a fragment that is already in place.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, FRAGMENT_TAG)
                    .commitNow();
        }
        // If the fragment already holds its document, addDocumentListener calls onDocumentLoaded
        // right away, so the start page and thumbnail bar are set up in that case too.
        fragment.addDocumentListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the fragment from holding on to, and calling back into, this
        // destroyed activity.
        if (fragment != null) {
            fragment.removeDocumentListener(this);
        }
        super.onDestroy();
    }

    /** Shows the document at the given uri, opened with the password, in place of the one shown. */
    public void setDocumentFromUri(@NonNull Uri documentUri, @Nullable String password) {
        // Before onCreate has run there is no configuration, and the call is ignored.
        if (configuration == null) {
            return;
        }
        // The old fragment stops reporting to this activity before it is replaced.
        if (fragment != null) {
            fragment.removeDocumentListener(this);
        }
        fragment = PdfFragment.newInstance(documentUri, password, configuration.getConfiguration());
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, FRAGMENT_TAG)
                .commitNow();
        fragment.addDocumentListener(this);
    }

    /** The fragment showing the document. */
    @Nullable
    public PdfFragment getPdfFragment() {
        return fragment;
    }

    /** The document shown, once it is loaded. */
    @Nullable
    public PdfDocument getDocument() {
        return fragment != null ? fragment.getDocument() : null;
    }

    @Nullable
    public PdfActivityConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public void onDocumentLoaded(@NonNull PdfDocument document) {
        // The configured start page is shown once the document is there.
        if (configuration != null && fragment != null && configuration.getPage() > 0 && configuration.getPage() < document.getPageCount()) {
            // Reached only for pages 1 to pageCount − 1. Page 0 is shown anyway, and setPageIndex
            // would throw for an index such as 5 in a 3-page document.
            fragment.setPageIndex(configuration.getPage());
        }
        showThumbnailBar(document);
    }

    /** The configuration's thumbnail bar at the bottom, following the document shown; a page picked on it is shown. */
    private void showThumbnailBar(@NonNull PdfDocument document) {
        // No bar is added when the mode is NONE or before the fragment exists.
        if (configuration == null || fragment == null || configuration.getThumbnailBarMode() == ThumbnailBarMode.THUMBNAIL_BAR_MODE_NONE) {
            return;
        }
        // The bar is created and added to the content view only once. Later documents, for example
        // after setDocumentFromUri, reuse it.
        if (thumbnailBar == null) {
            if (configuration.getThumbnailBarMode() == ThumbnailBarMode.THUMBNAIL_BAR_MODE_SCROLLABLE) {
                thumbnailBar = new ScrollableThumbnailBar(this);
            } else {
                final StaticThumbnailBar bar = new StaticThumbnailBar(this);
                bar.setLayoutStyle(configuration.getThumbnailBarMode() == ThumbnailBarMode.THUMBNAIL_BAR_MODE_PINNED
                        ? StaticThumbnailBar.LayoutStyle.PINNED : StaticThumbnailBar.LayoutStyle.FLOATING);
                thumbnailBar = bar;
            }
            ((ViewGroup) findViewById(android.R.id.content)).addView((View) thumbnailBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            // The lambda reads the fragment field when a page is picked, so after a fragment swap
            // it steers the current fragment.
            thumbnailBar.setOnPageChangedListener((bar, pageIndex) -> fragment.setPageIndex(pageIndex));
        }
        ((PSPDFKitViews.ViewTypeProvider) thumbnailBar).setDocument(document, configuration.getConfiguration());
        // Registering the bar also sends it the fragment's page changes. Because the document is
        // already loaded, addDocumentListener immediately calls the bar's onDocumentLoaded, and it
        // does so again on every later call.
        fragment.addDocumentListener(thumbnailBar);
    }

    @Override
    public void onDocumentLoadFailed(@NonNull Throwable exception) {
    }

    @Override
    public boolean onDocumentSave(@NonNull PdfDocument document, @NonNull DocumentSecuritySettings securitySettings) {
        return true;
    }

    @Override
    public void onDocumentSaved(@NonNull PdfDocument document) {
    }

    @Override
    public void onDocumentSaveFailed(@NonNull PdfDocument document, @NonNull Throwable exception) {
    }

    @Override
    public void onDocumentSaveCancelled(@NonNull PdfDocument document) {
    }

    @Override
    public void onPageUpdated(@NonNull PdfDocument document, int pageIndex) {
    }

    @Override
    public void onPageChanged(@NonNull PdfDocument document, int pageIndex) {
    }

    @Override
    public void onDocumentZoomed(@NonNull PdfDocument document, int pageIndex, float scaleFactor) {
    }

    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @Override
    public boolean onPageClick(@NonNull PdfDocument document, int pageIndex, @Nullable MotionEvent event, @Nullable PointF pagePosition,
                               @Nullable Annotation clickedAnnotation) {
        return false;
    }
}
