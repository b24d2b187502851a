/*
 * Keeps one nullable selected form element for a page view and redraws that page each time it is
 * set, so the drawn selection follows it.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.forms.FormElement;

/**
 * The form editing of one page view: it holds the form element of the page that is being edited
 * (selected), if any.
 */
public class FormEditorHelper {
    @NonNull private final PageView pageView;
    @Nullable private FormElement selectedFormElement;

    public FormEditorHelper(@NonNull PageView pageView) {
        this.pageView = pageView;
    }

    /** The form element being edited on this page, or null. */
    @Nullable
    public FormElement getSelectedFormElement() {
        return selectedFormElement;
    }

    /** Starts editing the element (null ends editing); the page is redrawn to show the selection. */
    public void setSelectedFormElement(@Nullable FormElement formElement) {
        this.selectedFormElement = formElement;
        // Invalidates even when the same element is set again or null replaces null, so every call
        // costs one redraw.
        pageView.invalidate();
    }
}
