package com.calrizo.calrizo.bg.synchronize.filesync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.d.k.files.ConfigurableSyncInteractor;
import com.calrizo.calrizo.d.k.files.ModuleTableRequest;
import com.calrizo.calrizo.d.k.files.create.PendingFile;
import com.calrizo.calrizo.d.k.files.download.DownloadRequest;
import com.calrizo.calrizo.d.k.files.download.FileDownloader;
import com.calrizo.calrizo.d.k.files.download.FileDownloaderImpl;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.files.download.DownloadResult;
import com.calrizo.calrizo.files.download.FileWriterTaskFactory;
import com.calrizo.calrizo.files.download.ProgressListener;
import com.calrizo.calrizo.files.status.FileStatusUpdaterImpl;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * One module's file sync, per local file: conflicts skipped (auto sync) or put to the user, files deleted
 * locally (status 7) left alone, local edits uploaded, failed downloads marked 9 unless marked 11, and the
 * local files the server no longer lists (kept while 5, 9, 11; else removed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileSyncTaskTest extends RealmTestBase {

    private static final Date T0 = new Date(1_600_000_000_000L);
    private static final Date T1 = new Date(1_600_000_100_000L);
    private static final Date T2 = new Date(1_600_000_200_000L);

    @Rule
    public TemporaryFolder disk = new TemporaryFolder();

    private String moduleFolder;
    private final List<NodeResponse> listed = new ArrayList<>();
    private final List<String> downloaded = new ArrayList<>();
    private final List<String> uploaded = new ArrayList<>();
    private final List<PendingFile> keptAsNew = new ArrayList<>();
    private final List<String> conflicts = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private Consumer<FileModel> onConflict = f -> { };
    private FileDownloader realDownloader;
    private FileSyncTask task;

    @Before
    public void setUp() throws Exception {
        realm.executeTransaction(RealmTestBase::storeModuleAndPaths);
        File root = disk.getRoot();
        moduleFolder = root.getAbsolutePath() + "/u/t/Modules/1/Course Content/";

        ConfigurableSyncInteractor uploadsRetried = new ConfigurableSyncInteractor() {
            @Override
            public void setProgressListener(ProgressListener listener) {
            }

            @Override
            public Boolean execute(ModuleTableRequest request) {
                return true;
            }
        };
        task = new FileSyncTask(new Listener(), new SharedAppSettings(RuntimeEnvironment.getApplication()),
                moduleId -> node("root", "Content", true, T0), moduleId -> null,
                pair -> folder(listed), uploadsRetried, request -> true, request -> true,
                moduleId -> null, moduleId -> null, new FileStatusUpdaterImpl(),
                this::download, this::upload, pending -> {
                    keptAsNew.add(pending);
                    return null;
                },
                section -> section, moduleId -> null, sectionId -> null, root);
    }

    private FileModel download(DownloadRequest request) throws Throwable {
        if (realDownloader != null) {
            return realDownloader.execute(request);
        }
        FileModel remote = request.getRemoteModel();
        if (remote.getName().startsWith("broken")) {
            throw new Throwable("download failed");
        }
        downloaded.add(remote.getId());
        FileModel saved = request.getExistingModel() != null ? request.getExistingModel() : remote;
        saved.setAbsoluteFilePath(request.getLocalPath());
        return saved;
    }

    private FileModel upload(DownloadRequest request) {
        uploaded.add(request.getExistingModel().getId());
        return request.getExistingModel();
    }

    /** A server listing entry, as the nodes API answers it; the badge sync's test lists with these too. */
    public static NodeResponse node(String id, String name, boolean folder, Date updated) {
        FileModel model = new FileModel();
        model.setId(id);
        model.setName(name);
        model.setType(folder ? "folder" : "file");
        model.setModifiedAt(updated);
        Gson gson = new Gson();
        NodeResponse node = gson.fromJson("{\"nodes\":[]}", NodeResponse.class);
        setField(node, "metadataResponse", new FileMetadataResponse(model));
        return node;
    }

    public static NodeResponse folder(List<NodeResponse> children) {
        NodeResponse node = node("root", "Content", true, T0);
        setField(node, "nodeResponses", new ArrayList<>(children));
        return node;
    }

    private static void setField(Object target, String name, Object value) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void local(String id, String name, int status, Date modified, Date localModified) {
        FileModel f = new FileModel();
        f.setId(id);
        f.setName(name);
        f.setType("file");
        f.setParentId("root");
        f.setModuleId(1);
        f.setTableId(1);
        f.setFileStatus(status);
        f.setFileRenameStatus(1);
        f.setModifiedAt(modified);
        f.setLocalModifiedAt(localModified);
        f.setAbsoluteFilePath(moduleFolder + name);
        realm.executeTransaction(r -> r.insertOrUpdate(f));
    }

    private int status(String id) {
        return RealmQueries.findFileById(id).getFileStatus();
    }

    @Test
    public void autoSyncSkipsConflictsLeavesDeletedFilesUploadsEditsAndMarksFailedDownloads() {
        local("c", "conflict.txt", 1, T0, T1);      // changed here and on the server
        local("g", "gone.txt", 7, T0, null);        // deleted here, not yet on the server
        local("e", "edited.txt", 1, T0, T1);        // changed here only
        local("b", "broken.txt", 1, T0, null);      // server copy newer, its download fails
        local("k", "broken-key.txt", 11, T0, null); // download refused before (11), fails again
        listed.addAll(Arrays.asList(node("c", "conflict.txt", false, T2), node("g", "gone.txt", false, T2),
                node("e", "edited.txt", false, T0), node("b", "broken.txt", false, T2),
                node("k", "broken-key.txt", false, T2), node("n", "new.txt", false, T2)));

        task.syncModule(null, 1, null, true, 1);

        assertEquals("errors: " + errors, 0, errors.size());
        assertTrue("the auto sync asked the user: " + conflicts, conflicts.isEmpty());
        assertEquals(4, status("c"));
        assertEquals(7, status("g"));
        assertEquals(Arrays.asList("e"), uploaded);
        assertEquals(Arrays.asList("n"), downloaded);
        assertEquals(9, status("b"));
        assertEquals(11, status("k"));
    }

    @Test
    public void aNewerServerCopyThatFailsToDownloadLeavesTheLocalCopyAndIsFetchedAgainNextSync() throws Exception {
        local("b", "broken.txt", 1, T0, T0);   // the server answers with an error
        local("h", "half.txt", 1, T0, T0);     // the connection drops while the file is written
        new File(moduleFolder).mkdirs();
        Files.write(new File(moduleFolder, "broken.txt").toPath(), "my copy".getBytes());
        listed.addAll(Arrays.asList(node("b", "broken.txt", false, T2), node("h", "half.txt", false, T2)));
        realDownloader = new FileDownloaderImpl(null, id -> {
            if ("b".equals(id)) throw new IOException("offline");
            return new DownloadResult(null, new InputStream() {
                @Override
                public int read() throws IOException {
                    throw new IOException("connection reset");
                }
            }, 10, null);
        }, FileWriterTaskFactory.create(), m -> m, new FileStatusUpdaterImpl(), new SharedAppSettings(RuntimeEnvironment.getApplication()));

        task.syncModule(null, 1, null, true, 1);

        assertEquals("my copy", new String(Files.readAllBytes(new File(moduleFolder, "broken.txt").toPath())));
        assertEquals(T0, RealmQueries.findFileById("h").getModifiedAt());
    }

    @Test
    public void aManualSyncPutsEachConflictToTheUserAndFollowsTheChoice() {
        local("c", "conflict.txt", 1, T0, T1);
        local("d", "dispute.txt", 1, T0, T1);
        listed.addAll(Arrays.asList(node("c", "conflict.txt", false, T2), node("d", "dispute.txt", false, T2)));
        onConflict = file -> {
            if ("c".equals(file.getId())) {
                task.removeModule(4);   // keep both: the local copy goes up as a new file, the server's comes down
            } else {
                task.cancel();          // leave it: marked as in conflict
            }
        };

        task.syncModule(null, 1, null, false, 1);

        assertEquals("errors: " + errors, 0, errors.size());
        assertEquals(Arrays.asList("c", "d"), conflicts);
        assertEquals(1, keptAsNew.size());
        assertEquals("conflict.txt", keptAsNew.get(0).getName());
        assertEquals(moduleFolder + "conflict.txt", keptAsNew.get(0).getFile().getAbsolutePath());
        assertEquals(Arrays.asList("c"), downloaded);
        assertEquals(4, status("d"));
    }

    @Test
    public void filesTheServerNoLongerListsAreRemovedUnlessPendingOrFailed() throws Exception {
        local("s1", "old.txt", 1, T0, null);
        local("s5", "made-here.txt", 5, T0, null);
        local("s9", "failed.txt", 9, T0, null);
        local("s11", "refused.txt", 11, T0, null);
        FileModel orphan = new FileModel();
        orphan.setId("o");
        orphan.setName("lost.txt");
        orphan.setParentId("folder-gone");
        orphan.setModuleId(1);
        orphan.setTableId(1);
        orphan.setFileStatus(1);
        realm.executeTransaction(r -> r.insertOrUpdate(orphan));
        new File(moduleFolder).mkdirs();
        File stray = new File(moduleFolder, "stray.txt");
        assertTrue(stray.createNewFile());
        File old = new File(moduleFolder, "old.txt");
        assertTrue(old.createNewFile());

        task.syncModule(null, 1, null, true, 1);

        assertEquals("errors: " + errors, 0, errors.size());
        assertNull(RealmQueries.findFileById("s1"));
        assertNull(RealmQueries.findFileById("o"));
        assertFalse("a file with no record stays on disk", stray.exists());
        assertFalse("a removed file stays on disk", old.exists());
        FileModel reset = RealmQueries.findFileById("s5");
        assertEquals(1, reset.getFileStatus());
        assertTrue(reset.isSynced());
        assertEquals(9, status("s9"));
        assertEquals(11, status("s11"));
        List<String> failed = new ArrayList<>();
        for (FileModel f : RealmQueries.getFilesPendingDeletion(1, 1)) {
            failed.add(f.getId());
        }
        failed.sort(null);
        assertEquals("the list's failed-sync message counts", Arrays.asList("s11", "s9"), failed);
    }

    @Test
    public void filesOfAnotherModuleUnderTheSameParentIdStay() {
        FileModel other = new FileModel();
        other.setId("m2");
        other.setName("other.txt");
        other.setParentId("root");
        other.setModuleId(2);
        other.setTableId(1);
        other.setFileStatus(1);
        realm.executeTransaction(r -> r.insertOrUpdate(other));

        task.syncModule(null, 1, null, true, 1);

        assertEquals("errors: " + errors, 0, errors.size());
        assertEquals(1, status("m2"));
    }

    private final class Listener implements SyncListener {
        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void notifyStart() {
        }

        @Override
        public void notifyEnd() {
        }

        @Override
        public void notifyProgress(long current, long total, String name) {
        }

        @Override
        public void notifyConflict(FileModel fileModel) {
            conflicts.add(fileModel.getId());
            onConflict.accept(fileModel);
        }

        @Override
        public void onError(Throwable throwable) {
            errors.add(throwable);
        }
    }
}
