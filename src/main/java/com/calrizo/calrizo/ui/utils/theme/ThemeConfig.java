/*
 * Holds one theme's style resource ids and its primary color resource id. ThemeRegistry creates
 * these and ThemeColors reads them; fields are set in the constructor and no setters exist.
 */
package com.calrizo.calrizo.ui.utils.theme;

public class ThemeConfig {

    private int dialogTheme;
    private int launcherTheme;
    private int appTheme;
    private int transparentTheme;
    /**
     * A color resource id, not a color value; ThemeColors resolves it with ContextCompat.getColor.
     */
    private int primaryColor;
    private int pdfTheme;

    /**
     * The parameter order differs from the field order: appTheme, primaryColor, pdfTheme,
     * launcherTheme, dialogTheme, transparentTheme. All six are ints, so swapping two of them
     * still compiles.
     */
    ThemeConfig(int appTheme, int primaryColor, int pdfTheme, int launcherTheme, int dialogTheme, int transparentTheme) {
        this.appTheme = appTheme;
        this.primaryColor = primaryColor;
        this.pdfTheme = pdfTheme;
        this.launcherTheme = launcherTheme;
        this.dialogTheme = dialogTheme;
        this.transparentTheme = transparentTheme;
    }

    int getDialogTheme() {
        return dialogTheme;
    }

    int getLauncherTheme() {
        return launcherTheme;
    }

    int getAppTheme() {
        return appTheme;
    }

    int getPdfTheme() {
        return pdfTheme;
    }

    int getPrimaryColor() {
        return primaryColor;
    }

    int getTransparentTheme() { return transparentTheme; }
}
