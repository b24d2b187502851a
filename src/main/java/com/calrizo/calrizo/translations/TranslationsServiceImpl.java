package com.calrizo.calrizo.translations;

import com.calrizo.calrizo.network.models.translations.TranslationsResponse;
import com.calrizo.calrizo.api.service.BaseApiService;

import io.reactivex.b0;

import java.util.List;

public class TranslationsServiceImpl extends BaseApiService implements TranslationsService {
    TranslationsServiceImpl() {}

    @Override
    public b0<List<TranslationsResponse>> fetchTranslations(String languageCode) {
        // Sends the session token from the base service along with the language code on every
        // request.
        return api.getTranslations(getToken(), languageCode);
    }

}
