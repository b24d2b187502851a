/*
 * Combines document-title callbacks and menu item id generation with access to the current
 * activity configuration in one interface.
 */
package com.pspdfkit.ui;

import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.framework.MenuPresenter;
import com.pspdfkit.listeners.DocumentTitleListener;

public interface ConfigurationHolder extends DocumentTitleListener, MenuPresenter.MenuItemIdProvider {

    /**
     * Returns the current {@link PdfActivityConfiguration}.
     */
    PdfActivityConfiguration getConfiguration();

}
