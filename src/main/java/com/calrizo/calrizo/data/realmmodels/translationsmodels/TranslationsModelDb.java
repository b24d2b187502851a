/*
 * Stores every translation for one language as a Realm object keyed by the language string, filled
 * by copying each key and value pair of a TranslationsResponse into a list of
 * TranslationValuesModelDb entries.
 */
package com.calrizo.calrizo.data.realmmodels.translationsmodels;

import com.calrizo.calrizo.network.models.translations.TranslationsResponse;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ConcurrentModificationException;
import java.util.Map;

public class TranslationsModelDb extends RealmObject {
    @PrimaryKey
    private String language;
    private RealmList<TranslationValuesModelDb> valuesModelDbs;

    public String getLanguage() {
        return language;
    }

    public RealmList<TranslationValuesModelDb> getValuesModelDbs() {
        return valuesModelDbs;
    }

    public TranslationsModelDb() {
    }

    public TranslationsModelDb(TranslationsResponse response) {
        // Both response and its getTranslationKeys() result must be non-null, or this constructor
        // throws NullPointerException before any entry is copied.
        this.language = response.getLanguage();
        // The stored order of the entries follows the response map's iteration order, so it is
        // only as stable as that map's own ordering.
        this.valuesModelDbs = new RealmList<>();
        for (Map.Entry<String, String> entry : response.getTranslationKeys().entrySet()) {
            try {
                this.valuesModelDbs.add(new TranslationValuesModelDb(entry.getKey(), entry.getValue()));
            } catch (IllegalStateException e) {
                // an entry that became invalid during iteration means the map was changed concurrently
                throw new ConcurrentModificationException(e);
            }
        }
    }
}
