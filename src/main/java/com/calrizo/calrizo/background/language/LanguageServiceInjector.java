/*
 * Contract for filling the injected fields of a LanguageService.
 */
package com.calrizo.calrizo.background.language;

public interface LanguageServiceInjector {
    void injectMembers(LanguageService intentService);
}
