/*
 * Declares the controller that the text selection toolbar works against. The selection can be read
 * or replaced, with null for none. Markup, redaction, search and link actions act on that
 * selection, while the boolean queries say which actions the document permissions and the viewer
 * configuration allow.
 */
package com.pspdfkit.ui.specialmode.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.PdfFragment;

/**
 * Controller of the text selection mode: it holds the current selection and runs the actions the
 * text selection toolbar offers on it.
 */
public interface TextSelectionController {

    @Nullable
    TextSelection getTextSelection();

    void setTextSelection(@Nullable TextSelection textSelection);

    void highlightSelectedText();

    void redactSelectedText();

    void strikeoutSelectedText();

    void underlineSelectedText();

    void searchSelectedText();

    void createLinkAboveSelectedText();

    /**
     * Two checks read the document permissions and four read the configuration.
     */
    boolean isTextExtractionEnabledByDocumentPermissions();

    boolean isTextSpeakEnabledByDocumentPermissions();

    boolean isTextHighlightingEnabledByConfiguration();

    boolean isRedactionEnabledByConfiguration();

    boolean isTextSharingEnabledByConfiguration();

    boolean isLinkCreationEnabledByConfiguration();

    @NonNull
    PdfFragment getFragment();

    void exitActiveMode();
}
