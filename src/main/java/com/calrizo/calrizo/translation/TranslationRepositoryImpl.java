/*
 * Downloads translations through TranslationsService and replaces every stored translation set via
 * TranslationLookup. translateGrades rewrites a grade book's title and grade names in place for
 * the device's default locale. Until a fetch has stored a set for that locale, each text comes
 * back unchanged.
 */
package com.calrizo.calrizo.translation;

import timber.log.Timber;
import android.text.TextUtils;

import com.calrizo.calrizo.data.realmmodels.translationsmodels.TranslationsModelDb;
import com.calrizo.calrizo.translation.lookup.TranslationLookup;
import com.calrizo.calrizo.network.models.translations.TranslationsResponse;
import com.calrizo.calrizo.translations.TranslationsService;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.views.GradeBookViewModel;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.views.GradeItemView;

import io.reactivex.Completable;

import java.util.Locale;

public class TranslationRepositoryImpl implements TranslationRepository {

    private final TranslationsService api;
    private final TranslationLookup lookup;

    TranslationRepositoryImpl(TranslationsService api, TranslationLookup lookup) {
        this.api = api;
        this.lookup = lookup;
    }

    @Override
    public Completable fetchTranslations() {
        // Mapping runs only once the service emits, and ignoreElement drops the list so
        // subscribers see only completion or the service's error.
        return api.fetchTranslations(null)
                .map(translationsResponses -> {
                    // Clear previous translations before saving new ones in db.
                    lookup.clear();

                    // Get all translations by locale one by one and save in db.
                    for (TranslationsResponse translationsResponse : translationsResponses) {
                        // Per-locale try: a response that fails to convert or save is logged and
                        // skipped, and the remaining locales are still stored.
                        try {
                            TranslationsModelDb translationsModelDb = new TranslationsModelDb(translationsResponse);
                            lookup.save(translationsModelDb);
                        } catch (Throwable throwable) {
                            Timber.e(throwable, "Error for throwable");
                        }
                    }
                    return translationsResponses;
                }).ignoreElement();
    }

    @Override
    public GradeBookViewModel translateGrades(GradeBookViewModel gradesBookView) {
        // This string, e.g. en_US, is the locale passed to the lookup for every text.
        final String locale = Locale.getDefault().toString();
        gradesBookView.setTitle(translate(gradesBookView.getTitle(), locale));
        for (GradeItemView item : gradesBookView.getGrades()) {
            item.setName(translate(item.getName(), locale));
        }
        // Returns the same object it was given, now mutated.
        return gradesBookView;
    }

    public String translate(String fullPath, String locale) {
        // Null or empty text is returned without a lookup.
        return TextUtils.isEmpty(fullPath) ? fullPath : lookup.translate(fullPath, locale);
    }
}
