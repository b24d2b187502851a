package com.calrizo.calrizo.d.k.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Saving a server answer over a local file: identity kept, name/path/status/distribution rules, folder renames. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileSaveInteractorTest extends RealmTestBase {

    private SharedAppSettings settings;

    @Before
    public void setUp() {
        settings = new SharedAppSettings(RuntimeEnvironment.getApplication());
    }

    private FileModel stored(String id, String alfrescoId, String name, String type, String parentId, String path,
                             int status) {
        FileModel f = new FileModel();
        f.setId(id);
        f.setAlfrescoId(alfrescoId);
        f.setName(name);
        f.setType(type);
        f.setParentId(parentId);
        f.setAbsoluteFilePath(path);
        f.setModuleId(1);
        f.setTableId(1);
        f.setAdapterId(17);
        f.setFileStatus(status);
        f.setFileRenameStatus(10);
        realm.executeTransaction(r -> r.insertOrUpdate(f));
        return f;
    }

    private static FileMetadataResponse remote(String json) {
        return new Gson().fromJson(json, FileMetadataResponse.class);
    }

    @Test
    public void serverNameAndIdAreTakenWhileLocalIdentityAndPlaceStay() throws Throwable {
        settings.edit(e -> e.setCopyrightFeature("active"));
        FileModel local = stored("local-1", null, "draft.pdf", "file", "root", "/data/Content/draft.pdf", 3);

        FileModel saved = new FileSaveInteractorImpl(settings).execute(new RemoteFileEntry(remote(
                "{\"node\":\"srv-1\",\"name\":\"final.pdf\",\"is_folder\":false,\"allow_distribution\":false,"
                        + "\"ownership\":\"teacher\",\"breadcrumbs\":[]}"), local));

        assertEquals("local-1", saved.getId());
        assertEquals("srv-1", saved.getServerRelevantId());
        assertEquals("/data/Content/final.pdf", saved.getAbsoluteFilePath());
        assertEquals(17, saved.getAdapterId());
        assertEquals("root", saved.getParentId());
        assertEquals(5, saved.getFileStatus());          // forced by the two-argument entry
        assertFalse(saved.isAllowDistribution());       // copyright on and server forbids it
        FileModel reread = RealmQueries.getFileByIdInModule(1, "srv-1");
        assertEquals("final.pdf", reread.getName());
        assertEquals(5, reread.getFileStatus());
        assertEquals(1, realm.where(FileModel.class).count());   // updated in place, no second row
        assertFalse("no local parent folder: the save left a write open", realm.isInTransaction());
    }

    @Test
    public void unforcedSaveKeepsLocalStatusAndCopyrightOffAllowsDistribution() throws Throwable {
        settings.edit(e -> e.setCopyrightFeature("inactive"));
        FileModel local = stored("local-2", "srv-2", "a.txt", "file", "root", "/data/Content/a.txt", 11);
        FileModel saved = new FileSaveInteractorImpl(settings).execute(new RemoteFileEntry(remote(
                "{\"node\":\"srv-2\",\"name\":\"a.txt\",\"is_folder\":false,\"allow_distribution\":false,"
                        + "\"breadcrumbs\":[]}"), local, false));
        assertEquals(11, saved.getFileStatus());
        assertEquals(1, realm.where(FileModel.class).equalTo("fileRenameStatus", 1).count());
        assertEquals("/data/Content/a.txt", saved.getAbsoluteFilePath());
        assertTrue(saved.isAllowDistribution());
    }

    @Test
    public void renamedFolderMovesTheStoredPathsOfItsChildren() throws Throwable {
        FileModel folder = stored("f-local", "f-srv", "Old", "folder", "root", "/data/Content/Old", 1);
        stored("c1", null, "a.pdf", "file", "f-srv", "/data/Content/Old/a.pdf", 1);
        stored("sub", null, "Sub", "folder", "f-local", "/data/Content/Old/Sub", 1);
        stored("c2", null, "b.pdf", "file", "sub", "/data/Content/Old/Sub/b.pdf", 1);

        FileModel saved = new FileSaveInteractorImpl(settings).execute(new RemoteFileEntry(remote(
                "{\"node\":\"f-srv\",\"name\":\"New\",\"is_folder\":true,\"breadcrumbs\":[]}"), folder));

        assertEquals("/data/Content/New", saved.getAbsoluteFilePath());
        FileModel child = RealmQueries.findFileById("c1");
        assertEquals("/data/Content/New/a.pdf", child.getAbsoluteFilePath());
        assertEquals("Content/New/a.pdf", child.getRelativeFilePath());
        assertEquals("Content/New", child.getRelativeFilePathNoName());
        assertEquals("/data/Content/New/Sub/b.pdf", RealmQueries.findFileById("c2").getAbsoluteFilePath());
    }
}
