/*
 * Declares how a host controls the views around the document. ViewType names each kind of view.
 * ViewTypeProvider is what an individual view implements so it can be shown, hidden, watched and
 * given the document. The outer methods switch the active view, save and restore the hierarchy's
 * state, and return each view. PdfActivity treats its thumbnail bar as a ViewTypeProvider and
 * passes it the document once it has loaded.
 */
package com.pspdfkit.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.listeners.ViewVisibilityListener;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.ui.audio.AudioView;
import com.pspdfkit.ui.forms.FormEditingBar;
import com.pspdfkit.ui.redaction.RedactionView;
import com.pspdfkit.ui.tabs.PdfTabBar;

/**
 * The views of the PDF screen around the document (thumbnail bar and grid, outline, search ...):
 * which one is shown, and access to each.
 */
public interface PSPDFKitViews {

    /** The kinds of views. */
    enum ViewType {
        VIEW_NONE,
        VIEW_THUMBNAIL_BAR,
        VIEW_THUMBNAIL_GRID,
        VIEW_OUTLINE,
        VIEW_SEARCH,
        VIEW_FORM_EDITING_BAR,
        VIEW_REDACTION,
        VIEW_AUDIO,
        VIEW_READER
    }

    /** A view of one of the kinds above: it can be shown and hidden and follows the document. */
    interface ViewTypeProvider {
        @NonNull
        ViewType getPSPDFViewType();

        void show();

        void hide();

        boolean isDisplayed();

        void addOnVisibilityChangedListener(@NonNull ViewVisibilityListener listener);

        void removeOnVisibilityChangedListener(@NonNull ViewVisibilityListener listener);

        /**
         * Takes the configuration together with the document, so the view can set itself up for
         * both in one call; clearDocument() is the counterpart when the document goes away.
         */
        void setDocument(@NonNull PdfDocument document, @NonNull ViewerConfiguration configuration);

        void clearDocument();

        /**
         * Nullable, so a view that needs no document events may return null here.
         */
        @Nullable
        DocumentListener getDocumentListener();
    }

    boolean showView(@NonNull ViewType viewType);

    boolean toggleView(@NonNull ViewType viewType);

    boolean toggleView(@NonNull ViewType viewType, long animationDuration);

    void addOnVisibilityChangedListener(@NonNull ViewVisibilityListener listener);

    /**
     * The restore method reads a bundle of the form that onSaveViewHierarchyState writes, so the
     * two work as a pair across recreation.
     */
    void onRestoreViewHierarchyState(@NonNull Bundle state);

    void onSaveViewHierarchyState(@NonNull Bundle outState);

    void resetDocument();

    void setDocument(@NonNull PdfDocument document);

    @NonNull
    ViewType getActiveViewType();

    /**
     * Each of these getters may return null, so callers check before using the view.
     */
    @Nullable
    PdfFragment getFragment();

    @Nullable
    View getNavigateBackButton();

    @Nullable
    View getNavigateForwardButton();

    @Nullable
    PdfThumbnailBar getThumbnailBarView();

    @Nullable
    PdfThumbnailGrid getThumbnailGridView();

    @Nullable
    FormEditingBar getFormEditingBarView();

    @Nullable
    RedactionView getRedactionView();

    @Nullable
    AudioView getAudioInspector();

    @Nullable
    PdfTabBar getTabBar();

    @Nullable
    PdfOutlineView getOutlineView();

    @Nullable
    TextView getPageNumberOverlayView();

    @Nullable
    TextView getDocumentTitleOverlayView();

    @Nullable
    View getEmptyView();
}
