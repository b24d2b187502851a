/*
 * Fixed table of the selectable themes, keyed by each theme's app style id and built once during
 * class initialization. ThemeColors stores one of these keys in preferences and looks it up here
 * to get the matching dialog, launcher, PDF, transparent and primary color resources.
 * saveClosestTheme iterates over every entry to compare primary colors.
 */
package com.calrizo.calrizo.ui.utils.theme;

import co.infinum.stgallen.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class ThemeRegistry {
    /**
     * An unmodifiable view whose backing HashMap is referenced only in the static block, so the
     * table cannot change after initialization. Iteration follows HashMap order, not insertion
     * order.
     */
    static final Map<Integer, ThemeConfig> themes;

    static {
        Map<Integer, ThemeConfig> themesMap = new HashMap<>();

        // Each key equals the first constructor argument, so a saved key maps back to a config
        // whose appTheme is that same id. All six ids in one entry use the same letter suffix.
        themesMap.put(R.style.AppThemeA, new ThemeConfig(R.style.AppThemeA, R.color.colorPrimaryA, R.style.PdfThemeA, R.style.MyLauncherA, R.style.ThemeDialogA, R.style.TransparentActivityThemeA));
        themesMap.put(R.style.AppThemeB, new ThemeConfig(R.style.AppThemeB, R.color.colorPrimaryB, R.style.PdfThemeB, R.style.MyLauncherB, R.style.ThemeDialogB, R.style.TransparentActivityThemeB));
        themesMap.put(R.style.AppThemeC, new ThemeConfig(R.style.AppThemeC, R.color.colorPrimaryC, R.style.PdfThemeC, R.style.MyLauncherC, R.style.ThemeDialogC, R.style.TransparentActivityThemeC));
        themesMap.put(R.style.AppThemeD, new ThemeConfig(R.style.AppThemeD, R.color.colorPrimaryD, R.style.PdfThemeD, R.style.MyLauncherD, R.style.ThemeDialogD, R.style.TransparentActivityThemeD));
        themesMap.put(R.style.AppThemeE, new ThemeConfig(R.style.AppThemeE, R.color.colorPrimaryE, R.style.PdfThemeE, R.style.MyLauncherE, R.style.ThemeDialogE, R.style.TransparentActivityThemeE));
        themesMap.put(R.style.AppThemeF, new ThemeConfig(R.style.AppThemeF, R.color.colorPrimaryF, R.style.PdfThemeF, R.style.MyLauncherF, R.style.ThemeDialogF, R.style.TransparentActivityThemeF));
        themesMap.put(R.style.AppThemeG, new ThemeConfig(R.style.AppThemeG, R.color.colorPrimaryG, R.style.PdfThemeG, R.style.MyLauncherG, R.style.ThemeDialogG, R.style.TransparentActivityThemeG));
        themesMap.put(R.style.AppThemeH, new ThemeConfig(R.style.AppThemeH, R.color.colorPrimaryH, R.style.PdfThemeH, R.style.MyLauncherH, R.style.ThemeDialogH, R.style.TransparentActivityThemeH));
        themesMap.put(R.style.AppThemeI, new ThemeConfig(R.style.AppThemeI, R.color.colorPrimaryI, R.style.PdfThemeI, R.style.MyLauncherI, R.style.ThemeDialogI, R.style.TransparentActivityThemeI));
        themesMap.put(R.style.AppThemeJ, new ThemeConfig(R.style.AppThemeJ, R.color.colorPrimaryJ, R.style.PdfThemeJ, R.style.MyLauncherJ, R.style.ThemeDialogJ, R.style.TransparentActivityThemeJ));
        // Inserting L before K has no effect, because lookup and iteration in a HashMap do not
        // depend on insertion order.
        themesMap.put(R.style.AppThemeL, new ThemeConfig(R.style.AppThemeL, R.color.colorPrimaryL, R.style.PdfThemeL, R.style.MyLauncherL, R.style.ThemeDialogL, R.style.TransparentActivityThemeL));
        themesMap.put(R.style.AppThemeK, new ThemeConfig(R.style.AppThemeK, R.color.colorPrimaryK, R.style.PdfThemeK, R.style.MyLauncherK, R.style.ThemeDialogK, R.style.TransparentActivityThemeK));
        themesMap.put(R.style.AppThemeM, new ThemeConfig(R.style.AppThemeM, R.color.colorPrimaryM, R.style.PdfThemeM, R.style.MyLauncherM, R.style.ThemeDialogM, R.style.TransparentActivityThemeM));
        themesMap.put(R.style.AppThemeN, new ThemeConfig(R.style.AppThemeN, R.color.colorPrimaryN, R.style.PdfThemeN, R.style.MyLauncherN, R.style.ThemeDialogN, R.style.TransparentActivityThemeN));

        // A new theme needs only one more put above; saveClosestTheme and every ThemeColors getter
        // then take it into account.
        themes = Collections.unmodifiableMap(themesMap);
    }
}
