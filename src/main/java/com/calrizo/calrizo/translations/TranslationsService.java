/*
 * Declares one call: given a language code, a Single that emits the list of translation entries
 * for it.
 */
package com.calrizo.calrizo.translations;

import com.calrizo.calrizo.network.models.translations.TranslationsResponse;

import io.reactivex.Single;

import java.util.List;

public interface TranslationsService {

    Single<List<TranslationsResponse>> fetchTranslations(String languageCode);

}
