/*
 * Chooses which style resources the app uses, based on a theme id stored in the SharedPreferences
 * file ThemeResources under the key theme_resource. saveClosestTheme picks the id from
 * ThemeRegistry by comparing primary colors and writes it as a decimal string. readThemeConfig
 * parses that string back on every getter call and looks it up in the registry. When nothing is
 * stored or the id is not registered, each getter returns a fixed default style. getPrimaryColor
 * instead reads colorPrimary from the given context's current theme.
 */
package com.calrizo.calrizo.ui.utils.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.util.ColorUtils;

import java.util.Map;

public class ThemeColors {

    public static int getTransparentTheme(Context context) {
        ThemeConfig themeConfig = readThemeConfig(context);
        if (themeConfig != null) {
            return themeConfig.getTransparentTheme();
        }
        return R.style.TransparentActivityTheme;
    }

    public static int getDialogTheme(Context context) {
        ThemeConfig themeConfig = readThemeConfig(context);
        if (themeConfig != null) {
            return themeConfig.getDialogTheme();
        }
        return R.style.Theme_Dialog;
    }

    public static int getLauncherTheme(Context context) {
        ThemeConfig themeConfig = readThemeConfig(context);
        if (themeConfig != null) {
            return themeConfig.getLauncherTheme();
        }
        return R.style.MyLauncherMain;
    }

    public static int getPdfTheme(Context context) {
        ThemeConfig themeConfig = readThemeConfig(context);
        if (themeConfig != null) {
            return themeConfig.getPdfTheme();
        }
        return R.style.PdfTheme;
    }

    public static int getDefaultTheme(Context context) {
        ThemeConfig themeConfig = readThemeConfig(context);
        if (themeConfig != null) {
            return themeConfig.getAppTheme();
        }
        return R.style.DefaultAppTheme;
    }

    /**
     * Example: with transparent true and no stored theme, the result is TransparentActivityTheme;
     * with a stored theme, it is that theme's transparent style.
     */
    public static int getThemeRes(Context context, boolean transparent) {
        ThemeConfig themeConfig = readThemeConfig(context);
        if (themeConfig != null) {
            if (transparent) {
                return themeConfig.getTransparentTheme();
            } else {
                return themeConfig.getAppTheme();
            }
        }
        return transparent ? R.style.TransparentActivityTheme : R.style.DefaultAppTheme;
    }

    private static ThemeConfig readThemeConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ThemeResources", Context.MODE_PRIVATE);
        String themeString = prefs.getString("theme_resource", null);
        if (themeString != null) {
            // A stored value that is not a decimal integer throws NumberFormatException here.
            Integer resourceId = Integer.parseInt(themeString);
            // An id that is not a registry key gives null, and the callers then use their
            // defaults.
            if (ThemeRegistry.themes.containsKey(resourceId)) {
                return ThemeRegistry.themes.get(resourceId);
            }
        }
        return null;
    }

    public static int getPrimaryColor(Context context) {
        int attr;

        // android.R.attr.colorPrimary exists from API 21. Older devices instead look up an
        // attribute named colorPrimary declared in the app's own package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            attr = android.R.attr.colorPrimary;
        } else {
            attr = context.getResources().getIdentifier("colorPrimary", "attr", context.getPackageName());
        }

        TypedValue typedValue = new TypedValue();

        Resources.Theme theme = context.getTheme();
        // resolveRefs true follows references through to the final color. If the attribute does
        // not resolve, data keeps its initial 0, and 0 is returned.
        theme.resolveAttribute(attr, typedValue, true);
        return typedValue.data;

    }

    // Stores the theme whose primary color is nearest to the given color, or clears it when no color is given.
    public static void saveClosestTheme(Activity activity, String primaryColor){
        // Starting at Integer.MAX_VALUE lets the first smaller value replace it.
        double minimalDistance = Integer.MAX_VALUE;
        Integer closestTheme = null;
        if(primaryColor != null) {
            for (Map.Entry entry : ThemeRegistry.themes.entrySet()) {
                ThemeConfig themeConfig = (ThemeConfig) entry.getValue();
                // The ThemeConfig value is a color resource id; it is turned into an ARGB int here
                // before comparison.
                int themePrimaryColor = ContextCompat.getColor(activity, themeConfig.getPrimaryColor());
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, such
                // as a malformed hex string.
                double distance = ColorUtils.calculateContrast(themePrimaryColor, Color.parseColor(primaryColor));
                // The strict comparison keeps the earlier entry on a tie. HashMap iteration order
                // decides which entry comes first.
                if (minimalDistance > distance) {
                    minimalDistance = distance;
                    closestTheme = (Integer) entry.getKey();
                }
            }
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("ThemeResources", Context.MODE_PRIVATE).edit();
        // Putting null removes the key, so later reads fall back to the default styles.
        editor.putString("theme_resource", closestTheme != null ? String.valueOf(closestTheme) : null);
        editor.apply();
    }
}
