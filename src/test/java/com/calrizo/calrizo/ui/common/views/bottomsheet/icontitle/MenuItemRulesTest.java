/*
 * Makes FileModel instances that have only a type and a distribution flag, then calls the static
 * menu builders on BottomMenuItem. Each result is compared as an ordered list of title string
 * resources, so every assertion checks both which actions appear and where. It covers the file
 * menu, the distributable-file menu, the edit, selection and viewer menus, and the size of the new
 * menu. It also checks the item ids and one icon.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle;

import static org.junit.Assert.assertEquals;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import co.infinum.stgallen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which actions the file, edit, viewer and selection menus offer, and the ids the sheet dispatches on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MenuItemRulesTest {

    /**
     * Only the type ("file" or "folder") and the allow-distribution flag are set; every other
     * field keeps its default.
     */
    private static FileModel file(String type, boolean distributable) {
        FileModel f = new FileModel();
        f.setType(type);
        f.setAllowDistribution(distributable);
        return f;
    }

    /**
     * Keeps the menu's order, so a moved item fails the comparison just as a missing one does.
     */
    private static List<Integer> titles(List<BottomMenuItem> items) {
        List<Integer> out = new ArrayList<>();
        for (BottomMenuItem item : items) {
            out.add(item.getTitle());
        }
        return out;
    }

    @Test
    public void fileMenuHidesShareCopyAndVersionHistoryForFoldersShareForUndistributableFilesAndParentOutsideFileScreen() {
        // A distributable file with the second argument true gets every action, with go_to_parent
        // last.
        assertEquals(Arrays.asList(R.string.synchronize, R.string.details, R.string.share, R.string.copy,
                R.string.version_history, R.string.go_to_parent), titles(BottomMenuItem.buildFileMenu(file("file", true), true)));
        // A folder loses share, copy and version history even though it is distributable; false as
        // the second argument also drops go_to_parent.
        assertEquals(Arrays.asList(R.string.synchronize, R.string.details),
                titles(BottomMenuItem.buildFileMenu(file("folder", true), false)));
        // An undistributable file loses only share; copy and version history stay.
        assertEquals(Arrays.asList(R.string.synchronize, R.string.details, R.string.copy, R.string.version_history),
                titles(BottomMenuItem.buildFileMenu(file("file", false), false)));

        List<BottomMenuItem> menu = BottomMenuItem.buildFileMenu(file("file", true), true);
        // The ids do not follow list positions: synchronize is 0, details 2, share 3 and copy 5.
        assertEquals(Arrays.asList(0, 2, 3, 5), Arrays.asList(menu.get(0).getId(), menu.get(1).getId(),
                menu.get(2).getId(), menu.get(3).getId()));
        // The share item carries this drawable as its icon, which the test checks along with its
        // title.
        assertEquals(R.drawable.pspdf__ic_share, menu.get(2).getIcon());
    }

    @Test
    public void distributableMenuAlsoOffersRenameMoveAndDelete() {
        // Compared with the plain file menu, this one adds rename after synchronize, delete after
        // share, and move after copy.
        assertEquals(Arrays.asList(R.string.synchronize, R.string.rename, R.string.details, R.string.share,
                R.string.delete, R.string.copy, R.string.move, R.string.version_history),
                titles(BottomMenuItem.buildDistributableFileMenu(file("file", true), false)));
        // A folder keeps rename and delete but has no share, copy, move or version history; true
        // puts go_to_parent last.
        assertEquals(Arrays.asList(R.string.synchronize, R.string.rename, R.string.details, R.string.delete,
                R.string.go_to_parent), titles(BottomMenuItem.buildDistributableFileMenu(file("folder", true), true)));
    }

    @Test
    public void editViewerAndSelectionMenusFollowReadAndAnnotationRights() {
        // With the first argument false the edit menu starts with share; with it true, as on the
        // next line, share is dropped.
        assertEquals(Arrays.asList(R.string.share, R.string.recents, R.string.details),
                titles(BottomMenuItem.buildEditMenu(false, true)));
        assertEquals(Arrays.asList(R.string.recents, R.string.details), titles(BottomMenuItem.buildEditMenu(true, true)));
        // With both arguments false the selection menu offers only recents and details.
        assertEquals(Arrays.asList(R.string.recents, R.string.details), titles(BottomMenuItem.buildSelectionMenu(false, false)));
        // In the viewer menu, share takes the place of recents when the first argument is true;
        // settings and details appear in both cases.
        assertEquals(Arrays.asList(R.string.share, R.string.settings, R.string.details),
                titles(BottomMenuItem.buildViewerMenu(true, true)));
        assertEquals(Arrays.asList(R.string.recents, R.string.settings, R.string.details),
                titles(BottomMenuItem.buildViewerMenu(false, false)));
        // Only the number of items in the new menu is checked, not their titles or order.
        assertEquals(4, BottomMenuItem.buildNewMenu().size());
    }
}
