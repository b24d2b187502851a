/*
 * DbOperation that saves one translation set and returns nothing; RealmTranslationsWriter
 * implements it.
 */
package com.calrizo.calrizo.translation.storage;

import com.calrizo.calrizo.data.realmmodels.translationsmodels.TranslationsModelDb;
import com.calrizo.calrizo.base.DbOperation;

public interface TranslationsDbWriter extends DbOperation<TranslationsModelDb, Void> {

}
