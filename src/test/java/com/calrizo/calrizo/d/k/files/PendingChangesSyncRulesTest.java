/*
 * Drives the three sync interactors over an in-memory Realm filled by local(). The server side is
 * replaced by lambdas or dynamic proxies that record each call in sent and answer or fail
 * depending on the node id. The shared saver records every save into saved, so a test can read
 * back which server answers were stored and against which local row. The rename and delete tests
 * run module 1 first, where a failure stays with one file, and then module 2, where the expected
 * failure ends the pass. Both lists keep growing across the two runs, so later assertions repeat
 * the earlier entries.
 */
package com.calrizo.calrizo.d.k.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.base.BaseRealmAccessorInjector;
import com.calrizo.calrizo.data.interactors.files.importfile.DuplicateNameException;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.files.rename.FileRenameStatusUpdaterImpl;
import com.calrizo.calrizo.files.status.FileStatusUpdaterImpl;
import com.calrizo.calrizo.network.exceptions.HttpErrorException;
import com.calrizo.calrizo.network.models.FileMetadataResponse;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What a sync sends of the local changes, and what a failure leaves: renames (rename status 10), deletions
 * (status 7) and created files whose upload failed (status 6 / 12); a failed file is marked and the pass goes
 * on, a failed folder ends the pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PendingChangesSyncRulesTest extends RealmTestBase {

    /**
     * JUnit builds a new test instance for every test method, so this list and saved start empty
     * in each test; sent keeps the order in which calls reached the fake server.
     */
    private final List<String> saved = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();

    /**
     * Stores one row under parent root in table 1. The module argument decides which execute pass
     * sees the row, and status and renameStatus decide whether an interactor picks it up at all.
     */
    private void local(String id, String name, String type, int module, int status, int renameStatus) {
        FileModel f = new FileModel();
        f.setId(id);
        f.setName(name);
        f.setType(type);
        f.setParentId("root");
        f.setModuleId(module);
        f.setTableId(1);
        f.setFileStatus(status);
        f.setFileRenameStatus(renameStatus);
        realm.executeTransaction(r -> r.insertOrUpdate(f));
    }

    /**
     * Counts rows that have both this id and this rename status, so 1 means the row carries that
     * status and 0 means it doesn't.
     */
    private long renameStatus(String id, int status) {
        return realm.where(FileModel.class).equalTo("id", id).equalTo("fileRenameStatus", status).count();
    }

    /**
     * Wraps the stored row as the server's reply, so the saved entry's remote node id equals the
     * local id; for b the saver records "b<-b".
     */
    private static FileMetadataResponse answer(FileModel f) {
        return new FileMetadataResponse(f);
    }

    /**
     * Writes the local id, then "!" when the entry forces its status, then "<-" and the remote
     * node id; a forced save of v answered with node v reads "v!<-v". The local file is returned
     * unchanged.
     */
    private final FileSaveInteractor saver = entry -> {
        saved.add(entry.getLocalFile().getId() + (entry.isForceStatus() ? "!" : "") + "<-" + entry.getRemoteFile().getNodeId());
        return entry.getLocalFile();
    };

    @Test
    public void aFailedFileRenameIsMarkedAndTheOthersGoOnAFailedFolderEndsThePass() throws Throwable {
        // Module 1 holds two renamed files and one unchanged file; module 2, used only by the
        // second pass, holds a renamed folder and a renamed file.
        local("a", "a-new.txt", "file", 1, 1, 10);
        local("b", "b-new.txt", "file", 1, 1, 10);
        local("s", "same.txt", "file", 1, 1, 1);     // not renamed
        local("f", "F-new", "folder", 2, 1, 10);
        local("c", "c-new.txt", "file", 2, 1, 10);
        // The rename call refuses a and f by returning null and answers every other node with its
        // stored row; the middle lambda passes files through unchanged.
        SyncFilesInteractorImpl renames = new SyncFilesInteractorImpl(new FileRenameStatusUpdaterImpl(), params -> {
            sent.add(params.getNodeId() + "=" + params.getNewName());
            if (params.getNodeId().equals("a") || params.getNodeId().equals("f")) {
                return null;   // the server refused
            }
            return answer(RealmQueries.findFileById(params.getNodeId()));
        }, file -> file, saver);

        // Only module 1's rows with rename status 10 are sent, so s stays out. After a's refusal
        // the pass still goes on to b.
        renames.execute(new ModuleTableRequest(1, null, 1));
        assertEquals(Arrays.asList("a=a-new.txt", "b=b-new.txt"), sent);
        assertEquals(Arrays.asList("b<-b"), saved);   // the server's answer saved, the local status kept
        // The refused file moves from rename status 10 to 9; it is not saved, and it doesn't stop
        // the pass.
        assertEquals(1, renameStatus("a", 9));

        try {
            // In module 2 the folder f is refused, and the pass throws instead of marking it.
            renames.execute(new ModuleTableRequest(2, null, 1));
            fail("a failed folder rename must end the pass");
        } catch (Throwable expected) {
            // the folder's children depend on it
        }
        // c was never sent, because the pass ended at f.
        assertEquals(Arrays.asList("a=a-new.txt", "b=b-new.txt", "f=F-new"), sent);
        // The failed folder keeps rename status 10, the status the pass selects on, so it is
        // picked up again next time; a failed file instead ends at 9.
        assertEquals(1, renameStatus("f", 10));
    }

    @Test
    public void deletionsGoToTheServerAndAMissingFileCountsAsDeleted() throws Throwable {
        // x and y_m are deletions in module 1 and k is not; z and w are deletions in module 2.
        local("x", "x.txt", "file", 1, 7, 1);
        local("y_m", "y.txt", "file", 1, 7, 1);     // never reached the server
        local("k", "k.txt", "file", 1, 1, 1);       // not deleted
        local("z", "z.txt", "file", 2, 7, 1);
        local("w", "w.txt", "file", 2, 7, 1);
        // The proxy serves only deleteFile and records "token:node" from its first two arguments.
        // x answers 404, z answers 500, every other node succeeds, and any other FileApi method
        // throws.
        FileApi api = (FileApi) Proxy.newProxyInstance(FileApi.class.getClassLoader(), new Class<?>[]{FileApi.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("deleteFile")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    String node = (String) args[1];
                    sent.add(args[0] + ":" + node);
                    if (node.equals("x")) {
                        throw new HttpErrorException(404, 0, "not found", null);
                    }
                    if (node.equals("z")) {
                        throw new HttpErrorException(500, 0, "server error", null);
                    }
                    return null;
                });
        DeleteFilesInteractorImpl deletes = new DeleteFilesInteractorImpl(api);
        // The interactor takes its token from session(), whose refreshAccessToken returns "token";
        // that is the value seen as args[0].
        BaseRealmAccessorInjector.injectRealmManager(deletes, session());

        deletes.execute(new ModuleTableRequest(1, null, 1));
        // Only x reached the server; y_m was removed locally without a call.
        assertEquals(Arrays.asList("token:x"), sent);
        // The 404 counts as a successful deletion, so x's row is gone locally as well.
        assertNull(RealmQueries.findFileById("x"));
        assertNull(RealmQueries.findFileById("y_m"));
        assertNotNull(RealmQueries.findFileById("k"));

        try {
            // z's 500 comes out of execute as the same HttpErrorException, so w, which comes after
            // it, is never sent.
            deletes.execute(new ModuleTableRequest(2, null, 1));
            fail("a server error must reach the sync");
        } catch (HttpErrorException expected) {
            assertEquals(500, expected.getStatusCode());
        }
        assertNotNull("kept for the next sync", RealmQueries.findFileById("z"));
        // w is still stored because the pass stopped at z before reaching it.
        assertNotNull(RealmQueries.findFileById("w"));
        assertEquals(Arrays.asList("token:x", "token:z"), sent);
    }

    @Test
    public void failedUploadsAreRetriedAFailedFileIsMarkedAndADuplicateFolderTakesTheStoredOne() throws Throwable {
        // u (status 6) and v (status 12) are both failed uploads to retry, and d is a failed
        // folder whose name matches the already known d-known.
        local("u", "u.txt", "file", 1, 6, 1);
        local("v", "v.txt", "file", 1, 12, 1);
        local("d", "Docs", "folder", 1, 6, 1);
        local("d-known", "Docs", "folder", 1, 1, 1);   // the same folder, already known under another id
        local("p", "p.txt", "file", 1, 5, 1);          // not a failed transfer
        // The upload throws a plain RuntimeException for u and DuplicateNameException for d, and
        // answers v with its own row; u's failure doesn't stop d and v from being tried.
        ConfigurableSyncInteractorImpl uploads = new ConfigurableSyncInteractorImpl(file -> {
            sent.add(file.getId());
            if (file.getId().equals("u")) {
                throw new RuntimeException("upload failed");
            }
            if (file.getId().equals("d")) {
                throw new DuplicateNameException();
            }
            return answer(file);
        }, saver, new FileStatusUpdaterImpl());

        uploads.execute(new ModuleTableRequest(1, null, 1));

        // Sorting removes the call order, so the assertion checks which rows were tried, not in
        // what order.
        sent.sort(null);
        assertEquals(Arrays.asList("d", "u", "v"), sent);
        // u's failure marks it with status 12, the same status v's retry was selected by, so it is
        // tried again on the next pass.
        assertEquals(12, RealmQueries.findFileById("u").getFileStatus());
        saved.sort(null);
        // Both saves are forced. d's entry is paired with d-known as the remote file, so the
        // duplicate folder takes the stored one's node, and d-known's own row is then removed.
        assertEquals(Arrays.asList("d!<-d-known", "v!<-v"), saved);
        assertNull("the stored duplicate gives way", RealmQueries.findFileById("d-known"));
    }

    /**
     * Returns "token" for refreshAccessToken and null for every other method.
     */
    private static CredentialsStore session() {
        return (CredentialsStore) Proxy.newProxyInstance(CredentialsStore.class.getClassLoader(),
                new Class<?>[]{CredentialsStore.class},
                (proxy, method, args) -> method.getName().equals("refreshAccessToken") ? "token" : null);
    }
}
