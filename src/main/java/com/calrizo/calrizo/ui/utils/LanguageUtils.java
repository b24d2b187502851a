/*
 * Maps the three supported language tags en-GB, de-DE and fr-FR to a menu layout and to list
 * indices 0, 1 and 2. Calling equals on the constant keeps a null tag safe, and any other tag
 * falls back to the English layout and index 0.
 */
package com.calrizo.calrizo.ui.utils;

import co.infinum.stgallen.R;

import timber.log.Timber;

public class LanguageUtils {

    public static int getLanguageLayout(String language) {
        if ("en-GB".equals(language)) {
            return R.layout.menu_language_uk;
        } else if ("de-DE".equals(language)) {
            return R.layout.menu_language_ger;
        } else if ("fr-FR".equals(language)) {
            return R.layout.menu_language_fr;
        }
        return R.layout.menu_language_uk;
    }

    public static int getLanguageIndex(String language) {
        try {
            if ("en-GB".equals(language)) {
                return 0;
            } else if ("de-DE".equals(language)) {
                return 1;
            } else if ("fr-FR".equals(language)) {
                return 2;
            }
        } catch (Throwable t) {
            Timber.d(t);
        }
        return 0;
    }

}
