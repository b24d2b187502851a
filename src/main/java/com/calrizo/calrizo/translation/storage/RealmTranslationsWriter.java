/*
 * Saves one TranslationsModelDb per call with insertOrUpdate, each in a transaction of its own on
 * the default Realm instance.
 */
package com.calrizo.calrizo.translation.storage;

import com.calrizo.calrizo.data.realmmodels.translationsmodels.TranslationsModelDb;

import io.realm.Realm;

public class RealmTranslationsWriter implements TranslationsDbWriter {

    RealmTranslationsWriter() {
    }

    @Override
    public Void execute(TranslationsModelDb translationsModelDb) throws Throwable {
        saveTranslation(translationsModelDb);
        return null;
    }

    private void saveTranslation(final TranslationsModelDb translationsModelDb) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Begins unconditionally, so a call made while another transaction is open on this
            // thread fails in Realm.
            realm.beginTransaction();
            realm.insertOrUpdate(translationsModelDb);
            realm.commitTransaction();
        }
    }
}
