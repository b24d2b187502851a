/*
 * Gson model pairing a language with its key-to-text map, read from the translations key;
 * getTranslationKeys returns null when that key is absent.
 */
package com.calrizo.calrizo.network.models.translations;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The translations of one language: a map from translation key to translated text.
 */
public class TranslationsResponse {

    @SerializedName("language")
    private String language;
    @SerializedName("translations")
    private Map<String, String> translationKeys;

    public String getLanguage() {
        return language;
    }

    public Map<String, String> getTranslationKeys() {
        return translationKeys;
    }
}
