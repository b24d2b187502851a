/*
 * Manages stored translation sets in Realm. Saving delegates to a TranslationsDbWriter, while
 * clearing deletes every TranslationsModelDb directly. Translating loads the set for a locale
 * through TranslationsQueries and scans its values for the key.
 */
package com.calrizo.calrizo.translation.lookup;

import com.calrizo.calrizo.util.CollectionUtils;
import com.calrizo.calrizo.data.realmmodels.translationsmodels.TranslationValuesModelDb;
import com.calrizo.calrizo.data.realmmodels.translationsmodels.TranslationsModelDb;
import com.calrizo.calrizo.database.query.TranslationsQueries;
import com.calrizo.calrizo.translation.storage.TranslationsDbWriter;

import io.realm.Realm;

public class TranslationLookupImpl implements TranslationLookup {

    private final TranslationsDbWriter writer;

    TranslationLookupImpl(TranslationsDbWriter writer) {
        this.writer = writer;
    }

    @Override
    public void save(TranslationsModelDb translationsModelDb) throws Throwable {
        writer.execute(translationsModelDb);
    }

    @Override
    public void clear() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Begins a transaction without checking for an open one, so clear must not run inside
            // another Realm transaction on this thread.
            realm.beginTransaction();
            realm.delete(TranslationsModelDb.class);
            realm.commitTransaction();
        }
    }

    @Override
    public String translate(String fullPath, String locale) {
        final TranslationsModelDb translationsModelDb = TranslationsQueries.getTranslationsByLanguage(locale);
        // Falls back to the key itself, so a missing locale, an empty set or an unknown key all
        // yield the input.
        String translatedValue = fullPath;
        if (translationsModelDb != null && !CollectionUtils.isNullOrEmpty(translationsModelDb.getValuesModelDbs())) {
            for (TranslationValuesModelDb translationValuesModelDb : translationsModelDb.getValuesModelDbs()) {
                // Linear scan with exact, case-sensitive matching; the first equal key wins, so a
                // duplicate key later in the list is never used.
                if (translationValuesModelDb.getKey().equals(fullPath)) {
                    translatedValue = translationValuesModelDb.getValue();
                    break;
                }
            }

        }
        return translatedValue;
    }

}
