/*
 * SectionInfoDb rows are saved through SectionSaveUseCaseImpl, and SectionInfoUseCaseImpl and
 * QuizSessionUseCaseImpl run against Backend, which answers from fixed JSON and records the token
 * and attempt id it was given. Use cases that need credentials get them from signedIn, which must
 * run before execute. signedIn writes a proxy CredentialsStore into BaseRealmAccessor's private
 * realmManager field by reflection. Results are read back with RealmQueries, so each test checks
 * both the returned object and the stored row. The published flag is the common thread: a save may
 * set it but never clear it, and server data does not override the stored value.
 */
package com.calrizo.calrizo.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.api.quiz.QuizApi;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.network.models.QuizSessionAnswers;
import com.calrizo.calrizo.network.models.QuizSessionUrl;
import com.calrizo.calrizo.network.models.SectionInfoResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Section use cases: a completed section's refresh keeps the published flag, a re-sync never
 * unpublishes, and a quiz session stores its URL with the user's attempts and the others' assessments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SectionRulesTest extends RealmTestBase {

    private static final Gson GSON = new Gson();

    /** The signed-in user's credentials: token "token", user id 7. */
    private static <T extends BaseRealmAccessor> T signedIn(T accessor) throws Exception {
        // The proxy answers by method name alone: "token" for refreshAccessToken, 7 for getUserId,
        // null for any other method.
        CredentialsStore store = (CredentialsStore) Proxy.newProxyInstance(CredentialsStore.class.getClassLoader(),
                new Class<?>[]{CredentialsStore.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "refreshAccessToken": return "token";
                        case "getUserId": return 7;
                        default: return null;
                    }
                });
        // getDeclaredField only sees fields declared on the class it is called on, so the lookup
        // must use BaseRealmAccessor rather than the subclass. setAccessible(true) is what lets
        // the private field be written.
        Field f = BaseRealmAccessor.class.getDeclaredField("realmManager");
        f.setAccessible(true);
        f.set(accessor, store);
        return accessor;
    }

    /** A quiz backend answering the given section list, session URL and answers (JSON). */
    private static final class Backend implements QuizApi {
        final String sections;
        final String answers;
        /**
         * Filled in by the calls, so tests can check that the token came from the credentials and
         * the attempt id from the user id 7.
         */
        String askedToken;
        int askedAttempt;

        Backend(String sections, String answers) {
            this.sections = sections;
            this.answers = answers;
        }

        @Override
        public QuizSessionAnswers getQuizSessionAnswers(String token, int sessionId, int attemptId) {
            // Parsed anew from the constructor's JSON on every call.
            return GSON.fromJson(answers, QuizSessionAnswers.class);
        }

        @Override
        public QuizSessionUrl getQuizSessionUrl(String token, int sessionId, int attemptId) {
            askedToken = token;
            askedAttempt = attemptId;
            // The URL ends in the session id, so a test can tell which section asked, 20 or 21.
            return GSON.fromJson("{\"url\":\"https://quiz.example/s/" + sessionId + "\"}", QuizSessionUrl.class);
        }

        @Override
        public List<SectionInfoResponse> getSectionInfos(String token, int moduleId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public List<SectionInfoResponse> markSectionComplete(String token, int sectionId) {
            askedToken = token;
            // The server's answer to completing a section is the whole section list of the module,
            // parsed from the constructor's JSON.
            return GSON.fromJson(sections, new TypeToken<List<SectionInfoResponse>>() { }.getType());
        }

        @Override
        public NodeResponse getNodeById(String token, int moduleId) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Every section built here belongs to module 5 and has type quiz; only id, sort, name,
     * published and completed vary.
     */
    private static SectionInfoDb section(int id, int sort, boolean published, boolean completed) {
        SectionInfoDb s = new SectionInfoDb();
        s.setId(id);
        s.setModuleId(5);
        s.setSort(sort);
        s.setName("S" + id);
        s.setType("quiz");
        s.setPublished(published);
        s.setCompleted(completed);
        return s;
    }

    @Test
    public void resavingASectionNeverUnpublishesItButTakesTheOtherFields() throws Throwable {
        SectionSaveUseCaseImpl save = new SectionSaveUseCaseImpl();
        // Section 1 starts published and section 2 unpublished.
        save.execute(section(1, 1, true, false));
        save.execute(section(2, 2, false, false));

        // Resaving section 1 as unpublished keeps published true, while completed, sort and name
        // take the new values.
        SectionInfoDb again = section(1, 3, false, true);
        again.setName("Renamed");
        SectionInfoDb saved = save.execute(again);
        assertTrue(saved.isPublished());
        assertTrue(saved.isCompleted());
        assertEquals("Renamed", saved.getName());
        // A save may still set published from false to true. A brand new section 3 keeps its own
        // false.
        assertTrue(save.execute(section(2, 2, true, false)).isPublished());
        assertFalse(save.execute(section(3, 4, false, false)).isPublished());
    }

    @Test
    public void completingASectionStoresTheServersSectionsWithTheLocalPublishedFlag() throws Throwable {
        // Stored first with 10 published and 11 not. The server JSON below has no published field,
        // so the published values after completion can only come from these rows.
        realm.executeTransaction(r -> {
            r.insertOrUpdate(section(10, 1, true, false));
            r.insertOrUpdate(section(11, 2, false, false));
        });
        Backend backend = new Backend("[{\"id\":10,\"sort\":1,\"type\":\"text\",\"name\":\"Intro\",\"completed\":true,"
                + "\"accessible\":true,\"module\":{\"id\":5}},"
                + "{\"id\":11,\"sort\":2,\"type\":\"files\",\"name\":\"Reading\",\"completed\":false,"
                + "\"accessible\":true,\"module\":{\"id\":5}},"
                + "{\"id\":12,\"sort\":3,\"type\":\"quiz\",\"name\":\"Quiz\",\"completed\":false,"
                + "\"accessible\":false,\"module\":{\"id\":5}}]", null);
        SectionInfoUseCaseImpl complete = signedIn(new SectionInfoUseCaseImpl(backend, new SectionSaveUseCaseImpl()));

        // Sends the completion with the credentials' token, saves all three returned sections and
        // returns section 10's stored row.
        SectionInfoDb completed = complete.execute(10);

        assertEquals("token", backend.askedToken);
        assertEquals(10, completed.getId());
        assertTrue(completed.isCompleted());
        assertTrue(completed.isPublished());
        assertEquals("Intro", completed.getName());
        SectionInfoDb reading = RealmQueries.getSectionInfoById(11);
        // Section 11 takes its accessible flag from the server but keeps its local unpublished
        // state.
        assertTrue(reading.isAccessible());
        assertFalse(reading.isPublished());
        // Section 12 had no stored row and is written from the server data alone: accessible
        // false, published false.
        SectionInfoDb quiz = RealmQueries.getSectionInfoById(12);
        assertEquals("Quiz", quiz.getName());
        assertFalse(quiz.isPublished());
        assertFalse(quiz.isAccessible());
    }

    @Test
    public void quizSessionStoresTheUrlTheUsersAttemptsAndTheOthersAssessments() throws Throwable {
        // The profile's email is what the use case matches against participant names to find the
        // user's own attempts.
        ProfileDb me = new ProfileDb();
        me.setEmail("anna@school.example");
        realm.executeTransaction(r -> {
            r.insertOrUpdate(me);
            r.insertOrUpdate(section(20, 1, true, false));
        });
        // two questions; a full attempt answers both
        Backend backend = new Backend(null, "{\"questions\":[{},{}],"
                + "\"participants\":[{\"id\":\"p1\",\"name\":\"anna@school.example\"},"
                + "{\"id\":\"p2\",\"name\":\"aaa_preview\"},"
                + "{\"id\":\"p3\",\"name\":\"bernd@school.example\"},"
                + "{\"id\":\"p4\",\"name\":\"carl@school.example\"},"
                + "{\"id\":\"p5\",\"name\":\"dora@school.example\"},"
                + "{\"id\":\"p6\",\"name\":\"anna@school.example\"}],"
                + "\"answers\":[{\"participant\":\"p1\"},{\"participant\":\"p1\"},"
                + "{\"participant\":\"p2\"},{\"participant\":\"p2\"},"
                + "{\"participant\":\"p3\"},{\"participant\":\"p3\"},"
                + "{\"participant\":\"p4\"},"
                + "{\"participant\":\"p5\"},{\"participant\":\"p5\"},{\"participant\":\"p5\"},"
                + "{\"participant\":\"p6\"}]}");
        // The credentials supply token "token" and user id 7. The quiz data has two questions, so
        // only participants with exactly two answers count.
        QuizSessionUseCaseImpl session = signedIn(new QuizSessionUseCaseImpl(backend));

        QuizSessionUrl url = session.execute(20);

        assertEquals("https://quiz.example/s/20", url.getSessionUrl());
        // The attempt id passed for the session URL is the credentials' user id.
        assertEquals(7, backend.askedAttempt);
        SectionInfoDb quiz = RealmQueries.getSectionInfoById(20);
        // The same URL that is returned is stored on section 20.
        assertEquals("https://quiz.example/s/20", quiz.getQuizUrl());
        assertEquals(2, quiz.getAttempts());               // p1 and the preview p2; p6 is unfinished
        assertEquals(1, quiz.getAdditionalAssessments());  // p3; p4 too few, p5 too many answers
        // Storing the quiz data leaves the section's published flag as it was.
        assertTrue(quiz.isPublished());

        // a section that is not stored gets the URL but nothing is written
        assertEquals("https://quiz.example/s/21", session.execute(21).getSessionUrl());
        // Section 21 has no stored row, so the URL comes back but no row is created.
        assertNull(RealmQueries.getSectionInfoById(21));
        // Answers built from null yield 0 attempts rather than an exception.
        assertEquals(0, new QuizSessionAnswers(null).getMyAttempts("anna@school.example"));
    }
}
