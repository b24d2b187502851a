/*
 * Writes dependencies straight into LanguageService's package-private injected fields, one static
 * method per field, so code in this package can fill them.
 */
package com.calrizo.calrizo.background.language;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public final class LanguageServiceFieldSetters {

    public static void setBroadcaster(LanguageService intentService, LocalBroadcaster broadcaster) {
        intentService.broadcaster = broadcaster;
    }

    public static void setSetter(LanguageService intentService, LanguageSetter setter) {
        intentService.setter = setter;
    }
}
