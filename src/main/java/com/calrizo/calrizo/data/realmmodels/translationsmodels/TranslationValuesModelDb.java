/*
 * A Realm-stored translation entry holding a key and its text; the package-private constructor is
 * used by TranslationsModelDb, and the public empty one is there for Realm.
 */
package com.calrizo.calrizo.data.realmmodels.translationsmodels;

import io.realm.RealmObject;

public class TranslationValuesModelDb extends RealmObject {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public TranslationValuesModelDb() {
    }

    TranslationValuesModelDb(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
