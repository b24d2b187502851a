package com.calrizo.calrizo.background.synchronize.filebadgesync;

import static org.junit.Assert.assertEquals;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.bg.synchronize.filesync.FileSyncTaskTest;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.files.status.FileStatusUpdaterImpl;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.settings.SharedAppSettings;

import java.util.Collections;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The badge sync of a module's files: what it marks as waiting for the user's sync. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileBadgeSyncerImplTest extends RealmTestBase {

    @Rule
    public TemporaryFolder disk = new TemporaryFolder();

    @Test
    public void aFileChangedHereAndOnTheServerWaitsForSync() {
        FileModel edited = new FileModel();
        edited.setId("c");
        edited.setName("Plan.txt");
        edited.setType("file");
        edited.setParentId("root");
        edited.setModuleId(1);
        edited.setTableId(1);
        edited.setFileStatus(1);
        edited.setFileRenameStatus(1);
        edited.setModifiedAt(new Date(1000));
        edited.setLocalModifiedAt(new Date(2000));
        realm.executeTransaction(r -> {
            storeModuleAndPaths(r);
            r.insertOrUpdate(edited);
        });
        NodeResponse root = FileSyncTaskTest.folder(Collections.singletonList(
                FileSyncTaskTest.node("c", "Plan.txt", false, new Date(3000))));

        new FileBadgeSyncerImpl(new FileBadgeSyncCallback() {
            @Override
            public void sendStartBroadcast() {
            }

            @Override
            public void sendEndBroadcast() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        }, moduleId -> root, moduleId -> null, pair -> root, moduleId -> null, moduleId -> null,
                new FileStatusUpdaterImpl(), section -> section, moduleId -> null, sectionId -> null,
                new SharedAppSettings(RuntimeEnvironment.getApplication()), disk.getRoot()).syncModule(1, 1);

        assertEquals(1, RealmQueries.countPendingFiles(1, 1));
    }
}
