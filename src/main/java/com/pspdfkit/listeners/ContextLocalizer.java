/*
 * Resolves strings straight from the given Android Context's resources and does not use the locale
 * or UI element arguments.
 */
package com.pspdfkit.listeners;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Locale;

@SuppressWarnings("checkstyle:HiddenField")
public final class ContextLocalizer implements LocalizationProvider {

    /**
     * A null context is rejected with IllegalArgumentException even though the parameter is marked
     * nullable.
     */
    @Override
    public String getLocalizedString(@Nullable final Context context, final int resId, final Locale locale, final View uiElement) {
        if (context == null) {
            throw new IllegalArgumentException("getLocalizedString called with null context!");
        }

        return context.getString(resId);
    }

    /**
     * Resources.getQuantityString picks the plural form for quantity and then formats it with
     * formatArgs. In English, quantity 1 selects the one form and 3 the other form.
     */
    @Override
    public String getLocalizedQuantityString(@Nullable final Context context, final int resId, final Locale locale, final View uiElement, final int quantity, final Object... formatArgs) {
        if (context == null) {
            throw new IllegalArgumentException("getLocalizedQuantityString called with null context!");
        }

        return context.getResources().getQuantityString(resId, quantity, formatArgs);
    }

    /**
     * Context.getString with format arguments fills the resource's placeholders from formatArgs.
     */
    @Override
    public String getLocalizedFormattedString(@Nullable final Context context, final int resId, final Locale locale, final View uiElement, final Object... formatArgs) {
        if (context == null) {
            throw new IllegalArgumentException("getLocalizedString called with null context!");
        }

        return context.getString(resId, formatArgs);
    }
}
