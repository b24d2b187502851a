/*
 * Binds TranslationsService to TranslationsServiceImpl by returning the given implementation
 * unchanged.
 */
package com.calrizo.calrizo.translations;

public class TranslationsModule {
    TranslationsService bindTranslationsService(TranslationsServiceImpl translationsServiceImpl) {
        return translationsServiceImpl;
    }
}
