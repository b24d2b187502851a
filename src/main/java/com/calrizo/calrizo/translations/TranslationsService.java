package com.calrizo.calrizo.translations;

import com.calrizo.calrizo.network.models.translations.TranslationsResponse;

import io.reactivex.b0;

import java.util.List;

/**
 * Fetches translation entries for one language code as a single-shot reactive result.
 */
public interface TranslationsService {

    b0<List<TranslationsResponse>> fetchTranslations(String languageCode);

}
