/*
 * Runs FileImportInteractorImpl with three lambdas in place of its collaborators. File creation
 * records "table/section:name" into created, or throws when asked to fail. The collaboration-root
 * fetch records the module id and returns node shared-root, and the content-root fetch must never
 * be reached. picked() rebuilds an AttachedFile through its Parcel creator around a real temporary
 * file, so the tests can check that the import deletes that copy. The stored roots, the section
 * roots and the sibling files decide which name the creation receives.
 */
package com.calrizo.calrizo.data.interactors.files.importfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Parcel;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.d.k.f.files.FileCreateParams;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleRootIdDb;
import com.calrizo.calrizo.data.realmmodels.ModuleSectionRootIdDb;
import com.calrizo.calrizo.model.AttachedFile;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Where an imported file goes and under which name: a picked folder, a section's root, the module's content
 * root or the collaboration root (fetched when none is stored), the name made unique there; the local copy
 * is dropped whatever the outcome.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileImportInteractorImplTest extends RealmTestBase {

    /**
     * Gives each picked file a real file on disk, removed after each test, so deletion by the
     * import can be checked with exists().
     */
    @Rule
    public TemporaryFolder disk = new TemporaryFolder();

    private final List<String> created = new ArrayList<>();
    private final List<Integer> rootsFetched = new ArrayList<>();

    private static FileModel file(String id, String name, String type, String parentId, int table) {
        FileModel f = new FileModel();
        f.setId(id);
        f.setName(name);
        f.setType(type);
        f.setParentId(parentId);
        f.setModuleId(5);
        f.setTableId(table);
        f.setFileStatus(1);
        return f;
    }

    /** A file picked for import, as the import screen hands it on: adapter type, section id and module id. */
    private AttachedFile picked(String name, FileModel folder, int adapterType, int sectionId) throws Exception {
        // The same temporary file is written both as the Uri and as the serialized File;
        // getLocalFile() later returns this copy.
        File copy = disk.newFile();
        Parcel parcel = Parcel.obtain();
        // The writes must follow the order AttachedFile.CREATOR reads them: Uri, name, File,
        // folder, a byte, adapter type, module id 5, then section id. A mismatch would shift every
        // later field.
        parcel.writeParcelable(Uri.fromFile(copy), 0);
        parcel.writeString(name);
        parcel.writeSerializable(copy);
        parcel.writeParcelable(folder, 0);
        parcel.writeByte((byte) 1);
        parcel.writeInt(adapterType);
        parcel.writeInt(5);
        parcel.writeInt(sectionId);
        // Rewinds the parcel so the creator starts reading at the first field.
        parcel.setDataPosition(0);
        AttachedFile file = AttachedFile.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return file;
    }

    /**
     * With creationFails the create lambda throws before recording anything, so created stays
     * unchanged.
     */
    private FileImportInteractorImpl importer(boolean creationFails) {
        return new FileImportInteractorImpl(params -> {
            if (creationFails) {
                throw new IllegalStateException("disk full");
            }
            created.add(params.getTableId() + "/" + params.getSectionId() + ":" + nameOf(params));
            return new FileModel();
        }, moduleId -> {
            rootsFetched.add(moduleId);
            return new Gson().fromJson("{\"metadata\":{\"node\":\"shared-root\"}}", NodeResponse.class);
        }, moduleId -> {
            throw new AssertionError("the content root is stored, not fetched");
        });
    }

    /**
     * Reads the private name field of FileCreateParams by reflection; a missing field becomes an
     * AssertionError that fails the test.
     */
    private static String nameOf(FileCreateParams params) {
        try {
            java.lang.reflect.Field name = FileCreateParams.class.getDeclaredField("name");
            name.setAccessible(true);
            return (String) name.get(params);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theNameIsMadeUniqueInTheFolderSectionOrRootTheFileGoesTo() throws Throwable {
        ModuleRootIdDb root = new ModuleRootIdDb();
        root.setModuleId(5);
        root.setRootId("content-root");
        // The folder has local id local-f and server id srv-f, and file a lies under it by the
        // server id.
        FileModel folder = file("local-f", "Slides", "folder", "content-root", 1);
        folder.setAlfrescoId("srv-f");
        store(root, new ModuleSectionRootIdDb(30, 5, "section-30"), folder,
                file("a", "Essay.pdf", "file", "srv-f", 1),          // in the folder, under its server id
                file("b", "essay.PDF", "file", "section-30", 1),
                file("c", "Essay-1.pdf", "file", "section-30", 1),
                file("d", "Essay.pdf", "file", "content-root", 1),
                file("e", "Essay-1.pdf", "file", "content-root", 1),
                file("f", "Essay-2.pdf", "file", "content-root", 1),
                file("g", "Essay.pdf", "file", "shared-root", 2));

        FileImportInteractorImpl importer = importer(false);
        // Picked into the folder: Essay.pdf clashes with a, so the name becomes Essay-1.pdf; no
        // section is given (-1).
        importer.execute(picked("Essay.pdf", folder, 1, -1));
        // Section 30's root already holds essay.PDF and Essay-1.pdf; the case-blind clash with the
        // first and the exact clash with the second give Essay-2.pdf.
        importer.execute(picked("Essay.pdf", null, 1, 30));
        // Module content root: Essay.pdf, Essay-1.pdf and Essay-2.pdf are taken, so Essay-3.pdf.
        // The root id is stored, so the content-root lambda is not called.
        importer.execute(picked("Essay.pdf", null, 1, -1));
        // Adapter type 2 goes to table 2 under shared-root, which isn't stored, so it is fetched
        // for module 5. Only g clashes there, giving Essay-1.pdf, and section id 30 is still
        // passed on.
        importer.execute(picked("Essay.pdf", null, 2, 30));      // collaboration: sections don't apply
        // No file named Other.pdf exists in section 30, so the name is kept.
        importer.execute(picked("Other.pdf", null, 1, 30));

        assertEquals(Arrays.asList("1/-1:Essay-1.pdf", "1/30:Essay-2.pdf", "1/-1:Essay-3.pdf", "2/30:Essay-1.pdf",
                "1/30:Other.pdf"), created);
        // The collaboration root was fetched exactly once, for the single adapter-type-2 import.
        assertEquals(Arrays.asList(5), rootsFetched);
    }

    @Test
    public void theLocalCopyIsDroppedWhetherTheImportSucceedsOrFails() throws Throwable {
        // Only section 30's root is stored, which is enough to place both picked files.
        store(new ModuleSectionRootIdDb(30, 5, "section-30"));
        AttachedFile done = picked("a.txt", null, 1, 30);
        importer(false).execute(done);
        // After a successful import the temporary copy no longer exists.
        assertFalse(done.getLocalFile().exists());

        AttachedFile failed = picked("b.txt", null, 1, 30);
        try {
            importer(true).execute(failed);
            fail("a failed creation must reach the import task");
        } catch (IllegalStateException expected) {
            assertEquals("disk full", expected.getMessage());
        }
        // The copy is deleted even though creation threw.
        assertFalse(failed.getLocalFile().exists());
    }
}
