/*
 * Builds a VersionHistoryPresenterImpl over a FileModel, with a dynamic proxy standing in for
 * VersionHistoryView. It calls onRetry and collects each showVersion call as the shown name plus
 * the date's millisecond value. The cases cover an editor set, only a creator set, neither set,
 * and no file at all.
 */
package com.calrizo.calrizo.ui.module.fileactions.versionhistory;

import static org.junit.Assert.assertEquals;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.UserDb;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The version row of a file: who changed it last (else who made it, else no one) and when; no file, no row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VersionHistoryPresenterTest {

    /**
     * Every test file carries this modification time, so the "@" part of each row must equal its
     * millisecond value, which shows the row's time comes from modifiedAt.
     */
    private static final Date CHANGED = new Date(1_793_700_900_000L);

    private static UserDb user(String first, String last) {
        UserDb user = new UserDb();
        user.setFirstName(first);
        user.setLastName(last);
        return user;
    }

    private static FileModel file(UserDb creator, UserDb editor) {
        FileModel file = new FileModel();
        file.setCreatedBy(creator);
        file.setLastEditedBy(editor);
        file.setModifiedAt(CHANGED);
        return file;
    }

    private static List<String> rows(FileModel file) {
        List<String> rows = new ArrayList<>();
        VersionHistoryView view = (VersionHistoryView) Proxy.newProxyInstance(VersionHistoryView.class.getClassLoader(),
                new Class<?>[]{VersionHistoryView.class}, (proxy, method, args) -> {
                    // args[0] is taken as the shown name and args[1] is cast to Date, so a change
                    // to showVersion's parameters breaks this cast.
                    if (method.getName().equals("showVersion")) {
                        rows.add(args[0] + " @" + ((Date) args[1]).getTime());
                    }
                    // Every other view method gets null, so only showVersion calls are recorded.
                    return null;
                });
        new VersionHistoryPresenterImpl(view, file).onRetry();
        return rows;
    }

    @Test
    public void theRowNamesTheLastEditorElseTheCreatorAtTheLastChange() {
        UserDb ann = user("Ann", "Muster");
        UserDb bob = user("Bob", "Keller");
        // With both users set, the last editor wins over the creator, and the name is first and
        // last name joined by a space.
        assertEquals(Arrays.asList("Ann Muster @1793700900000"), rows(file(bob, ann)));
        assertEquals(Arrays.asList("Bob Keller @1793700900000"), rows(file(bob, null)));
        // With no user, the name is empty but the row still shows, so the string starts with the
        // space before "@".
        assertEquals(Arrays.asList(" @1793700900000"), rows(file(null, null)));
        // A null file produces no showVersion call.
        assertEquals(Collections.emptyList(), rows(null));
    }
}
