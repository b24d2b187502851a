/*
 * Single-method contract for applying a language code, implemented by LanguagePresenter.
 */
package com.calrizo.calrizo.background.language;

public interface LanguageSetter {
    void setLanguage(String lang);
}
