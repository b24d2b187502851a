/*
 * Looks up a module's grading scheme and records the result in the module's stored grade book. The
 * scheme is requested only while the gradebook activity setting equals "active". The stored record
 * is then created or updated with the resulting flag and saved through the grade book processor.
 * The response is returned and may be null.
 */
package com.calrizo.calrizo.grades.repository.processor;

import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;
import com.calrizo.calrizo.database.query.GradeBookQueries;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.network.exceptions.HttpErrorException;
import com.calrizo.calrizo.network.models.gradebook.GradingSchemeResponse;
import com.calrizo.calrizo.gradebook2.GradingService;

import java.util.Objects;

public class GradingSchemeProcessorImpl implements GradingSchemeProcessor {

    private final GradingService gradesApi;
    private final AppSettings settingsStore;
    private final GradeBookProcessor gradeBookProcessor;

    GradingSchemeProcessorImpl(GradingService gradesApi,
                               AppSettings settingsStore,
                               GradeBookProcessor gradeBookProcessor) {
        this.gradesApi = gradesApi;
        this.settingsStore = settingsStore;
        this.gradeBookProcessor = gradeBookProcessor;
    }

    private GradingSchemeResponse fetchAndStoreGradingScheme(int moduleId) throws Throwable {
        GradingSchemeResponse response = null;
        boolean hasScheme = false;

        if ("active".equals(settingsStore.getGradebookActivity())) {
            boolean active = false;

            try {
                // Any HTTP status other than 400, or any other exception, escapes before the grade
                // book is touched, so the stored flag keeps its previous value.
                active = (response = gradesApi.getGradingScheme(moduleId)) != null;
            } catch (HttpErrorException e) {
                // A 400 response means no grading scheme exists for the module
                if (e.getStatusCode() != 400) {
                    throw e;
                }
            }
            hasScheme = active;
        }

        GradeBookModelDb gradeBookModelDb = GradeBookQueries.getGradeBookById(moduleId);

        if (gradeBookModelDb == null) {
            gradeBookModelDb = new GradeBookModelDb(moduleId, hasScheme);
        } else {
            gradeBookModelDb.setGradeBookActive(hasScheme);
        }
        // This also runs when the setting is not active, and then it stores false.
        gradeBookProcessor.execute(gradeBookModelDb);

        return response;
    }

    @Override
    public GradingSchemeResponse execute(Integer moduleId) throws Throwable {
        // A null id fails here, before any request.
        return fetchAndStoreGradingScheme(Objects.requireNonNull(moduleId));
    }
}
