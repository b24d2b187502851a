/*
 * Saves language tables built from JSON server responses through the lookup, then calls
 * translate(key, language). A key that exactly matches an entry in that same language's table
 * returns the stored value, even an empty one. Every other case returns the key unchanged: a
 * different case, another language, a language with no table, an empty table, or after clear.
 */
package com.calrizo.calrizo.translation.lookup;

import static org.junit.Assert.assertEquals;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.data.realmmodels.translationsmodels.TranslationsModelDb;
import com.calrizo.calrizo.network.models.translations.TranslationsResponse;
import com.calrizo.calrizo.translation.storage.RealmTranslationsWriterFactory;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Server texts translated through the stored language tables, with the key itself as fallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TranslationLookupImplTest extends RealmTestBase {

    private TranslationLookupImpl lookup;

    @Before
    public void setUp() {
        lookup = new TranslationLookupImpl(RealmTranslationsWriterFactory.newInstance());
    }

    /**
     * Gson parses the JSON into the network response type, and TranslationsModelDb wraps it, so
     * each saved table is keyed by its "language" field.
     */
    private static TranslationsModelDb language(String json) {
        return new TranslationsModelDb(new Gson().fromJson(json, TranslationsResponse.class));
    }

    @Test
    public void translatesExactKeysOfTheRequestedLanguageOnly() throws Throwable {
        lookup.save(language("{\"language\":\"de-DE\",\"translations\":{\"module.status.running\":\"Laufend\",\"empty\":\"\"}}"));
        lookup.save(language("{\"language\":\"fr-FR\",\"translations\":{\"module.status.running\":\"En cours\"}}"));

        assertEquals("Laufend", lookup.translate("module.status.running", "de-DE"));
        assertEquals("En cours", lookup.translate("module.status.running", "fr-FR"));
        // An empty stored value comes back as it is; it is not treated as missing and replaced by
        // the key.
        assertEquals("", lookup.translate("empty", "de-DE"));
        // Matching is case-sensitive: the capitalised key finds no entry and is returned as given.
        assertEquals("Module.Status.Running", lookup.translate("Module.Status.Running", "de-DE"));
        // "it-IT" was never saved, so the key comes back even though two other languages hold it.
        assertEquals("module.status.running", lookup.translate("module.status.running", "it-IT"));
    }

    @Test
    public void languageWithoutValuesAndClearFallBackToTheKey() throws Throwable {
        lookup.save(language("{\"language\":\"en-GB\",\"translations\":{}}"));
        // A saved language with an empty map behaves like an unknown one and falls back to the
        // key.
        assertEquals("k", lookup.translate("k", "en-GB"));

        lookup.save(language("{\"language\":\"de-DE\",\"translations\":{\"k\":\"v\"}}"));
        assertEquals("v", lookup.translate("k", "de-DE"));
        // clear removes the saved tables, so a key that translated a moment ago now returns
        // itself.
        lookup.clear();
        assertEquals("k", lookup.translate("k", "de-DE"));
    }
}
