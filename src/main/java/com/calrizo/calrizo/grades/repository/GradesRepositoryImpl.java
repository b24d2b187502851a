/*
 * Serves a module's grade book as a stream. The cached copy is emitted first, then a fresh copy
 * from the grading service, which is written back to the cache before it is passed on. Each
 * emission is sorted and wrapped in a view model. A stored per-module role query decides whether
 * the fresh copy comes from the per-unit or the final-grade endpoint. The active check reads the
 * stored record directly, and the scheme check uses the scheme processor, which also stores the
 * grade book's active state.
 */
package com.calrizo.calrizo.grades.repository;

import timber.log.Timber;
import com.calrizo.calrizo.data.realmmodels.gradebookmodels.FinalGradeModelDb;
import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;
import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeUnitModelDb;
import com.calrizo.calrizo.database.query.GradeBookQueries;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.gradebook.GradeBookDataSource;
import com.calrizo.calrizo.grades.repository.processor.GradingSchemeProcessor;
import com.calrizo.calrizo.network.exceptions.HttpErrorException;
import com.calrizo.calrizo.network.models.gradebook.GradedUnitsResponse;
import com.calrizo.calrizo.network.models.gradebook.GradedUnitsWrapper;
import com.calrizo.calrizo.network.models.gradebook.GradingSchemeResponse;
import com.calrizo.calrizo.gradebook2.GradingService;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.views.GradeBookViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class GradesRepositoryImpl implements GradesRepository {

    private final GradingSchemeProcessor gradingSchemeRepository;
    private final GradingService gradesApi;
    private final GradeBookDataSource gradeBookCache;

    GradesRepositoryImpl(GradingSchemeProcessor gradingSchemeRepository,
                         GradingService gradesApi,
                         GradeBookDataSource gradeBookCache) {
        this.gradingSchemeRepository = gradingSchemeRepository;
        this.gradesApi = gradesApi;
        this.gradeBookCache = gradeBookCache;
    }

    /**
     * Needs a grade book record already stored for the module, such as the one the scheme
     * processor saves. The final grade is cleared and the unit list is replaced with the fetched
     * units.
     */
    private Observable<GradeBookModelDb> fetchUnitGradeBook(int moduleId) {
        return gradesApi.getGradedUnits(moduleId)
                .map(gradedUnitsResponses -> {
                    List<GradeUnitModelDb> unitGradeDbList = new ArrayList<>();
                    for (GradedUnitsResponse response : gradedUnitsResponses) {
                        unitGradeDbList.add(new GradeUnitModelDb(response));
                    }
                    GradeBookModelDb gradeBookModelDb = GradeBookQueries.getGradeBookById(moduleId);
                    gradeBookModelDb.setFinalGradeModelDb(null);
                    gradeBookModelDb.setGradeUnitModelDbs(unitGradeDbList);
                    return gradeBookModelDb;
                });
    }

    private Observable<GradeBookModelDb> loadGradeBook(int moduleId) {
        // concat subscribes to the remote source only after the cached one completes, so
        // subscribers see the cached book before the fresh one. An error from the cache ends the
        // stream before any fetch.
        return Observable.concat(loadCachedGradeBook(moduleId), fetchRemoteGradeBook(moduleId))
                .map(GradeBookSorter.INSTANCE);
    }

    private Observable<GradeBookModelDb> loadCachedGradeBook(int moduleId) {
        return gradeBookCache.loadGradeBook(moduleId);
    }

    private Observable<GradeBookModelDb> fetchRemoteGradeBook(int moduleId) {
        // The endpoint is chosen when this method is called, not on subscription.
        return (usesUnitGrading(moduleId) ? fetchUnitGradeBook(moduleId) : fetchFinalGradeBook(moduleId))
                .doOnNext(gradeBook -> {
                    // Cache write failures are printed and swallowed so the fetched grade book
                    // still reaches the subscriber.
                    try {
                        gradeBookCache.saveGradeBook(gradeBook);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    private Observable<GradeBookModelDb> fetchFinalGradeBook(int moduleId) {
        return gradesApi.getGrades(moduleId)
                .map(gradesWrapper -> {
                    FinalGradeModelDb finalGradeModelDb = new FinalGradeModelDb(gradesWrapper.getFinalGradeWrapper());
                    List<GradeUnitModelDb> unitGradeDbList = new ArrayList<>();
                    for (GradedUnitsWrapper unitResponse : gradesWrapper.getGradedUnitsWrapper()) {
                        unitGradeDbList.add(new GradeUnitModelDb(unitResponse));
                    }
                    // Uses the same stored record as the unit path, but here the final grade and
                    // rule are filled from the response as well.
                    GradeBookModelDb gradeBookModelDb = GradeBookQueries.getGradeBookById(moduleId);
                    gradeBookModelDb.setFinalGradeModelDb(finalGradeModelDb);
                    gradeBookModelDb.setGradeUnitModelDbs(unitGradeDbList);
                    gradeBookModelDb.setRule(gradesWrapper.getRule());
                    return gradeBookModelDb;
                });
    }

    private boolean usesUnitGrading(int moduleId) {
        return RealmQueries.isManagerNotParticipant(moduleId);
    }

    @Override
    public boolean isGradeBookActive(int moduleId) {
        // A missing stored record counts as inactive.
        final GradeBookModelDb gradeBookModelDb = GradeBookQueries.getGradeBookById(moduleId);

        return gradeBookModelDb != null && gradeBookModelDb.isGradeBookActive();
    }

    @Override
    public Observable<GradeBookViewModel> observeGrades(int moduleId) {
        return loadGradeBook(moduleId)
                .map(GradeBookViewModel::new);
    }

    @Override
    public Single<Boolean> hasGradingScheme(int moduleId) {
        // The processor runs synchronously on the subscribing thread, and it both calls the
        // network and writes the database.
        return Single.create(emitter -> {

            try {
                final GradingSchemeResponse response = gradingSchemeRepository.execute(moduleId);
                // A null response reports false rather than an error.
                emitter.onSuccess(response != null);
            } catch (Throwable throwable) {
                Timber.e(throwable);
                // A 400 response means the module has no grading scheme
                if (throwable instanceof HttpErrorException &&
                        ((HttpErrorException) throwable).getStatusCode() == 400) {
                    emitter.onSuccess(false);
                } else {
                    emitter.onError(throwable);
                }
            }
        });
    }

}
