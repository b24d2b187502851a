/*
 * Declares what a host of the PDF user interface must give the PdfUiImplementation that drives it:
 * the activity, the launch bundle, the configuration and a place for the PDF view. Because the
 * interface extends the title listener and the menu item id provider, every host also receives
 * title changes and supplies menu item ids.
 */
package com.pspdfkit.framework;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.listeners.DocumentTitleListener;
import com.pspdfkit.ui.PdfUiImplementation;

/**
 * What hosts the PDF user interface (a {@link com.pspdfkit.ui.PdfUiFragment}) gives to the
 * {@link PdfUiImplementation} that runs it: its activity, launch parameters and configuration, and
 * the place for the PDF view. It hears the document's events, the title and the menu items.
 */
public interface PdfUiHost extends DocumentTitleListener, MenuPresenter.MenuItemIdProvider {

    PdfActivityConfiguration getConfiguration();

    /**
     * Pairs with getConfiguration; rebuilding the interface for a new configuration is done by
     * performApplyConfiguration below.
     */
    void setConfiguration(PdfActivityConfiguration configuration);

    /** Rebuilds the user interface for the given configuration, keeping the document. */
    void performApplyConfiguration(PdfActivityConfiguration configuration);

    AppCompatActivity getHostingActivity();

    PdfUiImplementation getImplementation();

    /** The launch parameters: configuration, document sources and saved state. */
    Bundle getPdfParameters();

    /** Shows the given view as the PDF view of the host. */
    void setPdfView(View view);
}
