/*
 * Reads the first TranslationsModelDb whose language field equals the given language from the
 * default Realm. It returns a detached copy, or null when there is none.
 */
package com.calrizo.calrizo.database.query;

import com.calrizo.calrizo.data.realmmodels.translationsmodels.TranslationsModelDb;

import io.realm.Realm;
import io.realm.RealmQuery;

public class TranslationsQueries {

    public static TranslationsModelDb getTranslationsByLanguage(String language) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.where(TranslationsModelDb.class).findAll();
            
            RealmQuery<TranslationsModelDb> query = realm.where(TranslationsModelDb.class);
            query.equalTo("language", language);
            TranslationsModelDb translations = query.findFirst();
            return translations == null ? null : realm.copyFromRealm(translations);
        }
    }

}
