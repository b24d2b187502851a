/*
 * Exercises IntentFactory against Robolectric's package manager. Files are written under the app's
 * external files directory, other apps are registered as activities with intent filters, and the
 * returned intents are read back. Opening a file returns null when no activity views its type.
 * Sharing returns null until another app accepts the send action, and then returns a chooser whose
 * wrapped intent targets that app with no extra initial intents. Sharing several files leaves out
 * those not on disk and gives one MIME type per remaining stream.
 */
package com.calrizo.calrizo.ui.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.calrizo.calrizo.AppRun;
import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Handing a downloaded file to other apps: opening a type no app views gives nothing to start (the list
 * shows a message instead), and sharing offers every other app that takes the file, never this app's own
 * import screen; of several files only those on disk are shared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IntentFactoryTest {

    /**
     * The Robolectric application, whose package manager the shadows below change.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private FileModel downloaded(String name, boolean onDisk) throws Exception {
        // The model always gets the path, and onDisk decides only whether a file exists there, so
        // a missing download can be modelled.
        File file = new File(app.getExternalFilesDir(null), name);
        if (onDisk) {
            Files.write(file.toPath(), "x".getBytes());
        }
        FileModel model = new FileModel();
        model.setName(name);
        model.setAbsoluteFilePath(file.getAbsolutePath());
        return model;
    }

    /**
     * Registers an app's activity with a filter for the given action and every MIME type, so it
     * accepts any shared file.
     */
    private void installApp(String pkg, String action) {
        ComponentName activity = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents started as activities only match filters that include CATEGORY_DEFAULT,
        // so without it the app would never be offered.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** The support library's FileProvider keeps its roots for the JVM, while each test has its own folders. */
    @Before
    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        AppRun.forgetFileProviderRoots();
    }

    @Test
    public void nothingToOpenWithoutAViewerAndSharingOffersOtherAppsOnlyAndOnlyTheFilesOnDisk() throws Exception {
        // No other app is registered yet, so nothing views a .docx file and no intent is built.
        assertNull(IntentFactory.buildOpenFileIntent(app, downloaded("Timetable.docx", true)));

        FileModel notes = downloaded("Notes.txt", true);
        // Only this app's import screen takes a shared file.
        assertNull(IntentFactory.createShareChooser(app, "text/plain", notes.getAbsoluteFilePath(), "Notes.txt"));
        // With no other app, sharing several files also gives null.
        assertNull(IntentFactory.buildShareFilesIntent(app, Arrays.asList(notes)));

        installApp("org.example.mail", Intent.ACTION_SEND);
        // The one package takes both single and multiple sends, so both share paths below find it.
        installApp("org.example.mail", Intent.ACTION_SEND_MULTIPLE);
        Intent chooser = IntentFactory.createShareChooser(app, "text/plain", notes.getAbsoluteFilePath(), "Notes.txt");
        // The chooser carries the send intent in EXTRA_INTENT, and that intent is aimed at the
        // single other app's package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.mail", send.getPackage());
        // No initial intents are offered beside that target.
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);

        // The middle file is never written, so it exists only as a path.
        Intent several = IntentFactory.buildShareFilesIntent(app, Arrays.asList(notes, downloaded("Gone.pdf", false),
                downloaded("Slides.pdf", true)));
        Intent sendAll = several.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.mail", sendAll.getPackage());
        ArrayList<Uri> streams = sendAll.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The file not on disk is dropped, which leaves two streams, with the last file's stream
        // at index 1.
        assertEquals(2, streams.size());
        assertEquals("Slides.pdf", streams.get(1).getLastPathSegment());
        // The MIME types follow the remaining streams in order, matching the .txt file and then
        // the .pdf file.
        assertArrayEquals(new String[]{"text/plain", "application/pdf"}, sendAll.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }
}
