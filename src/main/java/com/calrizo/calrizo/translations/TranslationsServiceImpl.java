/*
 * Fetches translations for a language code through the API service inherited from BaseApiService,
 * sending the base class's token with the request.
 */
package com.calrizo.calrizo.translations;

import com.calrizo.calrizo.network.models.translations.TranslationsResponse;
import com.calrizo.calrizo.api.service.BaseApiService;

import io.reactivex.Single;

import java.util.List;

public class TranslationsServiceImpl extends BaseApiService implements TranslationsService {
    /**
     * Package-private, so instances are created by code in this package, such as the Dagger
     * factory.
     */
    TranslationsServiceImpl() {}

    @Override
    public Single<List<TranslationsResponse>> fetchTranslations(String languageCode) {
        return apiService.getTranslations(getToken(), languageCode);
    }

}
