package com.calrizo.calrizo.database.query;

import static org.junit.Assert.assertEquals;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What a file list shows and in which order: a folder's own children (under its local or server id) or,
 * while searching, every matching file of the area; folders first, newest first; files deleted here
 * (status 7) or hidden (3) left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileListQueriesTest extends RealmTestBase {

    private static FileModel file(String id, String name, String type, String parentId, int module, int table,
                                  int status, long modified) {
        FileModel f = new FileModel();
        f.setId(id);
        f.setName(name);
        f.setType(type);
        f.setParentId(parentId);
        f.setModuleId(module);
        f.setTableId(table);
        f.setFileStatus(status);
        f.setModifiedAt(new Date(modified));
        return f;
    }

    private static List<String> names(List<FileModel> files) {
        List<String> out = new ArrayList<>();
        for (FileModel f : files) {
            out.add(f.getName());
        }
        return out;
    }

    @Test
    public void aFolderListsItsOwnChildrenAndASearchTheWholeAreaFoldersFirstNewestFirst() {
        FileModel folder = file("local-f", "Docs", "folder", "root", 1, 1, 1, 0);
        folder.setAlfrescoId("srv-f");
        store(folder,
                file("1", "old.txt", "file", "srv-f", 1, 1, 1, 100),
                file("2", "new.txt", "file", "local-f", 1, 1, 1, 900),
                file("3", "Sub A", "folder", "srv-f", 1, 1, 1, 50),
                file("4", "Sub B", "folder", "local-f", 1, 1, 1, 500),
                file("5", "gone.txt", "file", "srv-f", 1, 1, 7, 990),
                file("6", "hidden.txt", "file", "srv-f", 1, 1, 3, 990),
                file("7", "shared.txt", "file", "srv-f", 1, 2, 1, 990),
                file("8", "deep.txt", "file", "3", 1, 1, 1, 300),
                file("9", "other module.txt", "file", "srv-f", 2, 1, 1, 990));

        assertEquals(Arrays.asList("Sub B", "Sub A", "new.txt", "old.txt"),
                names(RealmQueries.getFilesForList(1, 1, folder, "")));
        assertEquals(Arrays.asList("new.txt", "deep.txt", "old.txt"),
                names(RealmQueries.getFilesForList(1, 1, folder, "TXT")));
        assertEquals(Arrays.asList("shared.txt"), names(RealmQueries.getFilesForList(2, 1, folder, "")));
    }

    /** A file without a type sorts beside typed files instead of failing the list. */
    @Test
    public void aFileWithoutATypeIsListedBesideATypedOne() {
        store(file("1", "typed.txt", "file", "root", 1, 1, 1, 100), file("2", "untyped", null, "root", 1, 1, 1, 200));

        assertEquals(Arrays.asList("untyped", "typed.txt"), names(RealmQueries.getFilesForList(1, 1, null, "typ")));
        assertEquals(Arrays.asList("untyped", "typed.txt"),
                names(RealmQueries.getFilesByIds(1, 1, Arrays.asList("1", "2"))));
    }
}
