/*
 * Stores FileModel rows in Realm with a name, parent folder, module 3, a table id and a file
 * status of 1, then asks FileNameUtils for a free name in a given module, folder and table.
 * getUniqueFileName adds -N before the extension, counting from the starting suffix, and compares
 * names ignoring case. getMobileFileName adds _mobile before the extension and makes that name
 * unique in the same way.
 */
package com.calrizo.calrizo.ui.utils;

import static org.junit.Assert.assertEquals;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.data.realmmodels.FileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Name-clash rules used when files are created, imported or copied into a folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileNameUtilsTest extends RealmTestBase {

    private void storeFile(String id, String name, String parentId, int tableId) {
        FileModel f = new FileModel();
        f.setId(id);
        f.setName(name);
        f.setParentId(parentId);
        f.setModuleId(3);
        f.setTableId(tableId);
        f.setFileStatus(1);
        // Each file is written in its own transaction, so it is stored before the name lookups
        // run.
        realm.executeTransaction(r -> r.insertOrUpdate(f));
    }

    @Test
    public void uniqueNameCountsUpFromTheFirstFreeSuffixIgnoringCase() {
        storeFile("1", "Report.pdf", "folder", 1);
        storeFile("2", "report-1.PDF", "folder", 1);
        storeFile("3", "notes", "folder", 1);
        storeFile("4", "other.pdf", "elsewhere", 1);

        // "Report.pdf" and "report-1.PDF" are both taken when case is ignored, so suffix 1 is
        // skipped and 2 is the first free one.
        assertEquals("Report-2.pdf", FileNameUtils.getUniqueFileName("Report.pdf", 3, "folder", 1, 0));
        // A name without an extension gets its suffix at the end.
        assertEquals("notes-1", FileNameUtils.getUniqueFileName("notes", 3, "folder", 1, 0));
        // "other.pdf" exists only in another folder, so it is free here.
        assertEquals("other.pdf", FileNameUtils.getUniqueFileName("other.pdf", 3, "folder", 1, 0));
        // other table of the same folder: no clash
        assertEquals("Report.pdf", FileNameUtils.getUniqueFileName("Report.pdf", 3, "folder", 2, 0));
        // a starting suffix skips the plain name
        assertEquals("fresh-3.txt", FileNameUtils.getUniqueFileName("fresh.txt", 3, "folder", 1, 3));
    }

    @Test
    public void mobileNameIsPlainWhenOriginalIsFreeAndMadeUniqueOtherwise() {
        storeFile("1", "scan.pdf", "shared", 2);
        storeFile("2", "scan_mobile.pdf", "shared", 2);
        // "draft.pdf" is free, so its mobile name needs no suffix.
        assertEquals("draft_mobile.pdf", FileNameUtils.getMobileFileName("draft.pdf", 3, "shared", 2, 0));
        // "scan_mobile.pdf" already exists in this folder and table, so -1 goes before the
        // extension.
        assertEquals("scan_mobile-1.pdf", FileNameUtils.getMobileFileName("scan.pdf", 3, "shared", 2, 0));
        // A name without an extension gets _mobile at the end.
        assertEquals("memo_mobile", FileNameUtils.getMobileFileName("memo", 3, "shared", 2, 0));
    }
}
