/*
 * Static default for clickability checks that returns true for any listener and any form element.
 * Listeners call it to keep the default instead of writing their own rule.
 */
package com.pspdfkit.ui.forms.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.forms.FormElement;
import com.pspdfkit.ui.editing.manager.FormManager;

/**
 * The default behaviour of {@link FormManager.OnFormElementClickedListener#isFormElementClickable},
 * which listeners hand their calls on to: every form element is clickable.
 */
public final class FormElementClickDefaults {

    /**
     * Only static members; no instances.
     */
    private FormElementClickDefaults() {
    }

    public static boolean isFormElementClickable(@NonNull FormManager.OnFormElementClickedListener listener, @NonNull FormElement formElement) {
        // Both arguments are ignored, so every form element is reported clickable.
        return true;
    }
}
