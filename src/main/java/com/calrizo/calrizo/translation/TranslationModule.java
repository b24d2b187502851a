/*
 * Binds TranslationRepository to TranslationRepositoryImpl by returning the injected
 * implementation as is.
 */
package com.calrizo.calrizo.translation;

public class TranslationModule {

    TranslationRepository provideRepository(TranslationRepositoryImpl impl) {
        return impl;
    }
}
