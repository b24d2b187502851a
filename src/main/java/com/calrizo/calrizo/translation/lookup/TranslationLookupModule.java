/*
 * Binds TranslationLookup to TranslationLookupImpl by returning the injected implementation
 * unchanged.
 */
package com.calrizo.calrizo.translation.lookup;

public class TranslationLookupModule {

    TranslationLookup provideLookup(TranslationLookupImpl impl) {
        return impl;
    }
}
