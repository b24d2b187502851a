/*
 * Binds TranslationsDbWriter to RealmTranslationsWriter by returning the given writer unchanged.
 */
package com.calrizo.calrizo.translation.storage;

public class TranslationsWriterModule {

    TranslationsDbWriter provideWriter(RealmTranslationsWriter writer) {
        return writer;
    }
}
