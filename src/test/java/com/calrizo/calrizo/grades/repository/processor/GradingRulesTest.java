/*
 * Two rules are checked: the order GradeBookSorter gives a grade book's units, and how
 * GradingSchemeProcessorImpl turns a scheme call into a result and a stored activity flag. The
 * processor is built over a real SharedAppSettings, a GradeBookProcessorImpl and SchemeService,
 * which returns a fixed response or throws a fixed error and counts its calls. Each test writes
 * the gradebook activity setting before running the processor, because that setting decides
 * whether the service is asked at all. Outcomes are checked in the return value and in the grade
 * book row read through GradeBookQueries.
 */
package com.calrizo.calrizo.grades.repository.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeBookModelDb;
import com.calrizo.calrizo.data.realmmodels.gradebookmodels.GradeUnitModelDb;
import com.calrizo.calrizo.database.query.GradeBookQueries;
import com.calrizo.calrizo.gradebook2.GradingService;
import com.calrizo.calrizo.grades.repository.GradeBookSorter;
import com.calrizo.calrizo.network.exceptions.HttpErrorException;
import com.calrizo.calrizo.network.models.gradebook.GradedUnitsResponse;
import com.calrizo.calrizo.network.models.gradebook.GradesWrapper;
import com.calrizo.calrizo.network.models.gradebook.GradingSchemeResponse;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Grade book rules: unit order, and how the grading scheme answer decides whether a grade book is active. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GradingRulesTest extends RealmTestBase {

    private static final Gson GSON = new Gson();
    private SharedAppSettings settings;

    @Before
    public void setUp() {
        // Settings live on the Robolectric application, and each test writes the activity value it
        // depends on before use.
        settings = new SharedAppSettings(RuntimeEnvironment.getApplication());
    }

    private static GradeUnitModelDb unit(int id, int sequence) {
        // Built through Gson so that only id and sequence are set; every other field keeps its
        // default.
        return GSON.fromJson("{\"id\":" + id + ",\"sequence\":" + sequence + "}", GradeUnitModelDb.class);
    }

    /** A grading service whose scheme call answers with the given response or throws the given error. */
    private static final class SchemeService implements GradingService {
        final GradingSchemeResponse response;
        final RuntimeException error;
        /**
         * Counts scheme calls so a test can prove the request was skipped, where a return value
         * alone could not.
         */
        int calls;

        SchemeService(GradingSchemeResponse response, RuntimeException error) {
            this.response = response;
            this.error = error;
        }

        @Override
        public Observable<GradesWrapper> getGrades(int reservationId) {
            // The processor is not expected to fetch grades here, so any such call fails the test
            // loudly.
            throw new UnsupportedOperationException();
        }

        @Override
        public Observable<List<GradedUnitsResponse>> getGradedUnits(int reservationId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public GradingSchemeResponse getGradingScheme(int reservationId) {
            // Counted before the error is thrown, so a failing call is counted as well.
            calls++;
            if (error != null) {
                throw error;
            }
            return response;
        }
    }

    private GradingSchemeProcessorImpl processor(GradingService service) {
        // A new processor per call; all of them share this test's settings instance, so a setting
        // written earlier applies.
        return new GradingSchemeProcessorImpl(service, settings, new GradeBookProcessorImpl());
    }

    @Test
    public void sorterOrdersUnitsBySequenceWithNullsLastAndPassesNullThrough() throws Exception {
        GradeBookModelDb book = new GradeBookModelDb(1, true);
        // Sequences 30, null, MIN_VALUE, MAX_VALUE and 10 must come out as ids 2, 4, 1, 3 with the
        // null unit last. With both extremes present, a comparator that subtracts would overflow
        // and misorder them.
        book.setGradeUnitModelDbs(new ArrayList<>(Arrays.asList(unit(1, 30), null, unit(2, Integer.MIN_VALUE),
                unit(3, Integer.MAX_VALUE), unit(4, 10))));
        // The book is sorted in place and the same instance comes back.
        assertSame(book, GradeBookSorter.INSTANCE.apply(book));
        List<GradeUnitModelDb> units = book.getGradedUnitsModelDbs();
        assertEquals(Arrays.asList(2, 4, 1, 3), Arrays.asList(units.get(0).getId(), units.get(1).getId(),
                units.get(2).getId(), units.get(3).getId()));
        assertNull(units.get(4));
        assertNull(GradeBookSorter.INSTANCE.apply(null));
        // A book built without a unit list; sortGrades must not throw on it.
        new GradeBookModelDb(2, false).sortGrades(); // no unit list: nothing to sort
    }

    @Test
    public void activeSchemeIsReturnedAndStoredAsActive() throws Throwable {
        settings.edit(e -> e.setGradebookActivity("active"));
        GradingSchemeResponse scheme = GSON.fromJson("{}", GradingSchemeResponse.class);
        // The service's own response instance comes back unchanged. Book 7 was never stored, so
        // the processor creates its row as active.
        assertSame(scheme, processor(new SchemeService(scheme, null)).execute(7));
        assertTrue(GradeBookQueries.getGradeBookById(7).isGradeBookActive());
    }

    @Test
    public void badRequestMeansNoSchemeAndTurnsAStoredBookInactive() throws Throwable {
        settings.edit(e -> e.setGradebookActivity("active"));
        realm.executeTransaction(r -> r.insertOrUpdate(new GradeBookModelDb(8, true)));
        // HTTP 400 with the "module_is_not_graded" code means no scheme. The processor returns
        // null and turns the already stored active book 8 inactive.
        SchemeService service = new SchemeService(null, new HttpErrorException(400, 0, "module_is_not_graded", null));
        assertNull(processor(service).execute(8));
        assertFalse(GradeBookQueries.getGradeBookById(8).isGradeBookActive());
    }

    @Test
    public void otherHttpErrorsPropagateAndInactiveSettingSkipsTheRequest() throws Throwable {
        settings.edit(e -> e.setGradebookActivity("active"));
        try {
            // A 500 is rethrown as the same HttpErrorException, status intact, and no row for book
            // 9 is written.
            processor(new SchemeService(null, new HttpErrorException(500, 0, "error", null))).execute(9);
            fail("server error swallowed");
        } catch (HttpErrorException e) {
            assertEquals(500, e.getStatusCode());
        }
        assertNull(GradeBookQueries.getGradeBookById(9));

        // With the setting inactive the processor never calls the service (calls stays 0). It
        // returns null and still stores book 10, marked inactive.
        settings.edit(e -> e.setGradebookActivity("inactive"));
        SchemeService service = new SchemeService(GSON.fromJson("{}", GradingSchemeResponse.class), null);
        assertNull(processor(service).execute(10));
        assertEquals(0, service.calls);
        assertFalse(GradeBookQueries.getGradeBookById(10).isGradeBookActive());
    }
}
