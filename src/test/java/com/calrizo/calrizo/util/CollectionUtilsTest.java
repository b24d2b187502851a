package com.calrizo.calrizo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** File membership by server id, element iteration rules and the folder-first file order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CollectionUtilsTest {

    private static FileModel file(String id, String alfrescoId, String name, String type, long modified) {
        FileModel f = new FileModel();
        f.setId(id);
        f.setAlfrescoId(alfrescoId);
        f.setName(name);
        f.setType(type);
        f.setModifiedAt(new Date(modified));
        return f;
    }

    @Test
    public void containsFilePrefersTheServerIdOfTheLookedUpFile() {
        List<FileModel> files = Arrays.asList(file("srv-1", null, "a", "file", 0), file("local-2", null, "b", "file", 0));
        assertTrue(CollectionUtils.containsFile(files, file("local-x", "srv-1", "a", "file", 0)));
        assertTrue(CollectionUtils.containsFile(files, file("local-2", "", "b", "file", 0)));
        assertFalse(CollectionUtils.containsFile(files, file("local-2", "srv-9", "b", "file", 0)));
        assertFalse(CollectionUtils.containsFile(new ArrayList<>(), file("x", null, "c", "file", 0)));
    }

    @Test
    public void forEachElementSkipsNullIterableButRejectsNullConsumer() {
        List<String> seen = new ArrayList<>();
        CollectionUtils.<String>forEachElement(null, seen::add);
        CollectionUtils.<String>forEachElement(null, null);
        CollectionUtils.forEachElement(Arrays.asList("a", "b"), seen::add);
        assertEquals(Arrays.asList("a", "b"), seen);
        try {
            CollectionUtils.forEachElement(Arrays.asList("a"), null);
            fail("null consumer accepted");
        } catch (NullPointerException expected) {
        }
        assertTrue(CollectionUtils.isNullOrEmpty(null));
        assertTrue(CollectionUtils.isNullOrEmpty(new ArrayList<>()));
        assertFalse(CollectionUtils.isNullOrEmpty(Collections.singleton(1)));
    }

    @Test
    public void fileComparatorPutsFoldersFirstThenTypesIgnoringCaseThenNewest() {
        List<FileModel> files = new ArrayList<>(Arrays.asList(
                file("1", null, "old pdf", "pdf", 100),
                file("2", null, "folder old", "folder", 10),
                file("3", null, "doc", "DOCX", 5),
                file("4", null, "new pdf", "pdf", 900),
                file("5", null, "folder new", "folder", 20)));
        Collections.sort(files, new CollectionUtils.FileModelComparator());
        List<String> names = new ArrayList<>();
        for (FileModel f : files) {
            names.add(f.getName());
        }
        assertEquals(Arrays.asList("folder new", "folder old", "doc", "new pdf", "old pdf"), names);
        // entries without a type: newest first
        assertTrue(new CollectionUtils.FileModelComparator()
                .compare(file("a", null, "a", null, 1), file("b", null, "b", "", 2)) > 0);
        // an entry without a type beside a typed one: sorted first, no crash
        assertTrue(new CollectionUtils.FileModelComparator()
                .compare(file("a", null, "a", null, 1), file("b", null, "b", "pdf", 2)) < 0);
    }
}
