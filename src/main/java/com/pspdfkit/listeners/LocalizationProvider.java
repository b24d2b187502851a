package com.pspdfkit.listeners;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import java.util.Locale;

/**
 * Lets callers supply strings per resource id, suggested locale and requesting view.
 */
@SuppressWarnings("checkstyle:HiddenField")
public interface LocalizationProvider {

    /**
     * Returns a localized string to display to the user.
     *
     * @param context The current context.
     * @param locale The suggested locale for the string.
     * @return A localized string.
     */
    String getLocalizedString(@NonNull Context context, @StringRes int resId, Locale locale, View uiElement);

    /**
     * Returns a localized quantity string to display to the user.
     *
     * @param context The current context.
     * @param locale The suggested locale for the string.
     * @return A localized string.
     */
    String getLocalizedQuantityString(@NonNull Context context, @PluralsRes int resId, Locale locale, View uiElement, int quantity, Object... formatArgs);

    /**
     * Returns a formatted localized string to display to the user.
     *
     * @param context The current context.
     * @param locale The suggested locale for the string.
     * @return A localized string.
     */
    String getLocalizedFormattedString(@NonNull Context context, @StringRes int resId, Locale locale, View uiElement, Object... formatArgs);
}
