/*
 * Contract for storing, wiping and querying translation sets, where a query maps a full-path key
 * and a locale to text.
 */
package com.calrizo.calrizo.translation.lookup;

import com.calrizo.calrizo.data.realmmodels.translationsmodels.TranslationsModelDb;

public interface TranslationLookup {

    void save(TranslationsModelDb translationsModelDb) throws Throwable;

    void clear();

    String translate(String fullPath, String locale);
}
