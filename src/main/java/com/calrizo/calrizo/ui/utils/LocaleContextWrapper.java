/*
 * Switches the app's language, either by updating a context's resources in place with setLocale or
 * through wrapContext, which hands back a context whose resources use the chosen language. Both
 * paths also replace the JVM-wide default Locale.
 */
package com.calrizo.calrizo.ui.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleContextWrapper {
    private Context context;

    public LocaleContextWrapper(Context context) {
        this.context = context;
    }

    public static void setLocale(Context context, String locale) {

        // The whole trimmed string becomes the Locale's language part; nothing is split off as a
        // country.
        Locale new_locale = new Locale(locale.trim());
        Locale.setDefault(new_locale);

        // The Configuration is new, so apart from the locale it passes default values to
        // updateConfiguration.
        Configuration config = new Configuration();
        config.locale = new_locale;

        Resources resources = context.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @TargetApi(Build.VERSION_CODES.O)
    private Context createLocalizedContextApi26(Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    private Context updateLegacyLocale(Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    // returns a context that uses the given language
    public Context wrapContext(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // Above API 25, that is from Android O on, a new configuration context is returned; older
        // versions change the wrapped context's resources in place and return that same context.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return createLocalizedContextApi26(locale);
        } else {
            return updateLegacyLocale(locale);
        }
    }
}
