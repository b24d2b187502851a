/*
 * Resolves localized strings through the localization provider from ServiceLocator, and each
 * localize variant passes it the locale that getLocale reads from the context's configuration.
 * Each variant fetches its result first, then hands the logger a Callable that describes the
 * resource entry name, the result and the view, and returns the result unchanged. getString is
 * localize without a view. The class also formats the current date and time and reads the
 * application label.
 */
package com.pspdfkit.framework.utilities;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;

import com.pspdfkit.framework.FrameworkUtilsKt;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.utils.PdfLog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class LocalizationUtils {
    /**
     * Both parts format the same instant with the device's date and time settings, so the result
     * reads "<date>, <time>" for one moment.
     */
    public static String formatDateTime(Context context) {
        Date time = Calendar.getInstance().getTime();
        return String.format("%s, %s", DateFormat.getDateFormat(context).format(time), DateFormat.getTimeFormat(context).format(time));
    }

    public static String getString(Context context, int i) {
        return localize(context, i, null);
    }

    @KeepAllowObfuscation
    public static Locale getLocale(Context context) {
        // From Android N the configuration holds a locale list, and its first entry is the
        // preferred one; older versions only expose the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    /**
     * The view may be null, as getString shows; it is passed on to the provider and printed in the
     * log message.
     */
    public static String localize(final Context context, final int i, final View view) {
        final String localized = ServiceLocator.getLocalizationProvider().getLocalizedString(context, i, getLocale(context), view);
        // The description is wrapped in a Callable rather than built here, so the resource lookup
        // for the log line is left to the logger.
        PdfLog.v("PSPDFKit.Localization", new Callable<String>() {
            @Override
            public String call() throws Exception {
                return LocalizationUtils.describeLocalization(context, i, localized, view);
            }
        });
        return localized;
    }

    /**
     * getResourceEntryName throws Resources.NotFoundException for an id that is not a resource,
     * and that exception comes out of call() rather than out of localize.
     */
    private static String describeLocalization(Context context, int i, String str, View view) throws Exception {
        return FrameworkUtilsKt.formatLocalized("Localize [%s] to [%s] / [%s].",
                new Object[]{context.getResources().getResourceEntryName(i), str, view});
    }

    /**
     * objArr holds the format arguments for the provider; they do not appear in the log message.
     */
    public static String localizeFormat(final Context context, final int i, final View view, Object... objArr) {
        final String formatted = ServiceLocator.getLocalizationProvider().getLocalizedFormattedString(context, i, getLocale(context), view, objArr);
        Callable<String> message = new Callable<String>() {
            @Override
            public String call() throws Exception {
                return LocalizationUtils.describeLocalization(context, i, formatted, view);
            }
        };
        PdfLog.v("PSPDFKit.Localization", message);
        return formatted;
    }

    /**
     * i2 is the quantity passed to the provider along with the format arguments, and it is logged
     * as a number, e.g. quantity 3 logs "Localize qty [entry][3] to [...]".
     */
    public static String localizeQuantity(final Context context, final int i, final View view, final int i2, Object... objArr) {
        final String quantityString = ServiceLocator.getLocalizationProvider().getLocalizedQuantityString(context, i, getLocale(context), view, i2, objArr);
        Callable<String> message = new Callable<String>() {
            @Override
            public String call() throws Exception {
                return LocalizationUtils.describeQuantityLocalization(context, i, i2, quantityString, view);
            }
        };
        PdfLog.v("PSPDFKit.Localization", message);
        return quantityString;
    }

    private static String describeQuantityLocalization(Context context, int i, int i2, String str, View view) throws Exception {
        return FrameworkUtilsKt.formatLocalized("Localize qty [%s][%d] to [%s] / [%s].",
                new Object[]{context.getResources().getResourceEntryName(i), Integer.valueOf(i2), str, view});
    }

    @KeepAllowObfuscation
    public static CharSequence getAppName(Context context) {
        // loadLabel falls back to the package name when the application has no label.
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }
}
