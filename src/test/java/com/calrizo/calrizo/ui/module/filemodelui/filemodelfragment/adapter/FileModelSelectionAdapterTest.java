/*
 * Checks isDeletable on two selection adapters. ContentFileListItem allows deleting only when
 * every selected file has ownership "personal". The plain FileModelSelectionAdapter stays
 * deletable even with a "module" file selected.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.module.content.filetype.adapter.ContentFileListItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Deleting a selection: in a module's content only when every selected file is the user's own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileModelSelectionAdapterTest {

    /**
     * Each file gets a distinct id alongside the ownership string the checks turn on.
     */
    private static FileModel file(String id, String ownership) {
        FileModel f = new FileModel();
        f.setId(id);
        f.setOwnership(ownership);
        return f;
    }

    @Test
    public void contentSelectionsAreDeletableOnlyWhenAllAreTheUsersOwn() {
        FileModel own = file("1", "personal");
        FileModel modules = file("2", "module");
        FileModel unknown = file("3", null);

        ContentFileListItem content = new ContentFileListItem();
        content.setItems(new ArrayList<>(Arrays.asList(own, modules, unknown)));
        content.addToSelection(own);
        assertTrue(content.isDeletable());
        // One "module" file in the selection is enough to block deleting.
        content.addToSelection(modules);
        assertFalse(content.isDeletable());
        content.setItems(new ArrayList<>(Arrays.asList(own, unknown)));   // new items clear the selection
        // A file with null ownership, alone in the selection, blocks deleting, so null does not
        // count as the user's own.
        content.addToSelection(unknown);
        assertFalse(content.isDeletable());

        FileModelSelectionAdapter other = new FileModelSelectionAdapter();
        other.setItems(new ArrayList<>(Arrays.asList(own, modules)));
        // Selecting all, the module file included, still leaves the plain adapter deletable, so
        // the ownership rule belongs to ContentFileListItem.
        other.setAllSelected(true);
        assertTrue(other.isDeletable());
    }
}
