/*
 * Declares the contract for a host of document views, extending PSPDFKitViews. It redeclares
 * inherited methods for showing and toggling views by ViewType, saving and restoring view
 * hierarchy state in a Bundle, setting or resetting the PdfDocument, and reaching individual views
 * such as the fragment, thumbnail bar and grid, outline, tab bar and overlays. It adds three
 * members of its own: listener removal, search view access and lookup of a view by type.
 */
package com.pspdfkit.framework;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.ViewVisibilityListener;
import com.pspdfkit.ui.PSPDFKitViews;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.PdfThumbnailGrid;
import com.pspdfkit.ui.audio.AudioView;
import com.pspdfkit.ui.forms.FormEditingBar;
import com.pspdfkit.ui.redaction.RedactionView;
import com.pspdfkit.ui.search.PdfSearchView;
import com.pspdfkit.ui.tabs.PdfTabBar;

public interface DocumentViewHost extends PSPDFKitViews {

    @Override
    boolean showView(PSPDFKitViews.ViewType viewType);

    @Override
    boolean toggleView(PSPDFKitViews.ViewType viewType);

    /**
     * Overload of toggleView that also takes an animation duration for the transition.
     */
    @Override
    boolean toggleView(PSPDFKitViews.ViewType viewType, long animationDuration);

    @Override
    void addOnVisibilityChangedListener(ViewVisibilityListener viewVisibilityListener);

    /**
     * Counterpart of onSaveViewHierarchyState; expects a Bundle that the save method filled.
     */
    @Override
    void onRestoreViewHierarchyState(Bundle outState);

    @Override
    void onSaveViewHierarchyState(Bundle outState);

    @Override
    void resetDocument();

    @Override
    void setDocument(PdfDocument document);

    @Override
    ViewType getActiveViewType();

    @Override
    PdfFragment getFragment();

    @Override
    View getNavigateBackButton();

    @Override
    View getNavigateForwardButton();

    @Override
    PdfThumbnailGrid getThumbnailGridView();

    @Override
    PdfThumbnailBar getThumbnailBarView();

    @Override
    PdfOutlineView getOutlineView();

    @Override
    FormEditingBar getFormEditingBarView();

    @Override
    RedactionView getRedactionView();

    @Override
    AudioView getAudioInspector();

    @Override
    TextView getPageNumberOverlayView();

    @Override
    TextView getDocumentTitleOverlayView();

    @Override
    View getEmptyView();

    @Override
    PdfTabBar getTabBar();

    /**
     * Pairs with addOnVisibilityChangedListener, so a listener added there can be removed here.
     */
    void removeOnVisibilityChangedListener(ViewVisibilityListener viewVisibilityListener);

    PdfSearchView getSearchView();

    /**
     * Looks up the view registered for the given ViewType and returns it as a ViewTypeProvider.
     */
    ViewTypeProvider getViewByType(ViewType viewType);
}
