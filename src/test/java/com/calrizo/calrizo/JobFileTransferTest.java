package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;

import com.calrizo.backendstub.BackendState;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileActivity;

import co.infinum.stgallen.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * Files put into a module folder through the import screen (ImportFileActivity): a module's file
 * copied and the user's own file moved, each chosen from the file's item menu (Copy, Move: the
 * screen under that title), a file shared from another app (SEND), and documents shared into a
 * sectioned module's section (SEND_MULTIPLE). The user picks the module's content, then a folder
 * or section, and presses the import button; the file is created in that folder and the next sync
 * from the module stores it there on the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobFileTransferTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void filesCopiedAndMovedFromTheirMenuAreListedInTheChosenFolderAndStoredThereOnTheBackend() {
        // The user's own file (Move is offered for those), with auto sync off so only the user's syncs change the list.
        backend.state().addFile(backend.state().privateRoots.get(101), "Notes.txt", "text/plain", "My notes.\n".getBytes(), "personal");
        new SharedAppSettings(AppRun.app()).edit(editor -> editor.setAutoSyncData(false));
        ModuleOverviewActivity module = openSyncedMathematics();

        AppRun.chooseFromItemMenu(module, "Syllabus.txt", R.string.copy);
        ImportFileActivity copy = AppRun.followTo(ImportFileActivity.class);
        assertEquals(module.getString(R.string.copy), ((Toolbar) copy.findViewById(R.id.toolbar)).getTitle().toString());
        ModuleOverviewActivity copied = importIntoSlides(copy);
        assertTrue("backend Slides: " + backendNames("Slides"), AppRun.waitFor(() -> backendHas("Slides", "Syllabus.txt")));

        AppRun.waitFor(() -> AppRun.visibleTexts(copied).contains("Notes.txt"));
        AppRun.chooseFromItemMenu(copied, "Notes.txt", R.string.move);
        ImportFileActivity move = AppRun.followTo(ImportFileActivity.class);
        assertEquals(module.getString(R.string.move), ((Toolbar) move.findViewById(R.id.toolbar)).getTitle().toString());
        ModuleOverviewActivity back = importIntoSlides(move);
        assertTrue("backend Slides: " + backendNames("Slides"), AppRun.waitFor(() -> backendHas("Slides", "Notes.txt")));
        assertTrue("Slides shows: " + AppRun.visibleTexts(back), listedInSlides(back, "Syllabus.txt", "Notes.txt"));
    }

    @Test
    public void aFileSharedFromAnotherAppIsUploadedIntoTheChosenModuleFolder() throws Exception {
        openSyncedMathematics(); // the picker offers the folders that the app has synced
        File shared = new File(AppRun.app().getExternalCacheDir(), "Homework.txt");
        Files.write(shared.toPath(), "x = 2\n".getBytes());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        ResolveInfo target = AppRun.app().getPackageManager().resolveActivity(send, 0);
        assertTrue("no activity takes " + send, target != null);
        ImportFileActivity screen = AppRun.launch(send.setClassName(target.activityInfo.packageName, target.activityInfo.name));

        AppRun.clickText(screen, "Mathematics");
        ModuleOverviewActivity module = importIntoSlides(screen);
        boolean stored = AppRun.waitFor(() -> backendHas("Slides", "Homework.txt"));
        assertTrue("backend Slides: " + backendNames("Slides"), stored);
        assertTrue("Slides shows: " + AppRun.visibleTexts(module), listedInSlides(module, "Homework.txt"));
    }

    @Test
    public void documentsSharedIntoASectionOfASectionedModuleAreUploadedIntoIt() throws Exception {
        SignedIn.startAtDashboard();
        ModuleOverviewActivity history = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 102));
        syncFromMorePage(history); // the sections and their folders, which the pickers offer
        ArrayList<Uri> documents = new ArrayList<>();
        for (String name : Arrays.asList("Essay.pdf", "Sources.pdf")) {
            File file = new File(AppRun.app().getExternalCacheDir(), name);
            Files.write(file.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
            documents.add(Uri.fromFile(file));
        }
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, documents);
        ImportFileActivity screen = AppRun.launch(send.setClassName(AppRun.app(),
                AppRun.app().getPackageManager().resolveActivity(send, 0).activityInfo.name));

        AppRun.clickText(screen, "History");
        AppRun.clickText(screen, "Content");
        AppRun.clickText(screen, "Reading material");
        AppRun.waitFor(() -> AppRun.visibleTexts(screen).contains("Reading list.txt"));
        screen.findViewById(R.id.btn_import).performClick();
        ModuleOverviewActivity module = AppRun.followTo(ModuleOverviewActivity.class);
        syncFromMorePage(module);
        boolean stored = AppRun.waitFor(() -> sectionNames("Reading material").containsAll(Arrays.asList("Essay.pdf", "Sources.pdf")));
        assertTrue("backend Reading material: " + sectionNames("Reading material"), stored);
    }

    private static void syncFromMorePage(ModuleOverviewActivity module) {
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("History"));
        AppRun.syncFromMorePage(module, 102, 4);
    }

    /** The names in a section's folder of History on the stand-in backend. */
    private List<String> sectionNames(String section) {
        List<String> names = new ArrayList<>();
        BackendState state = backend.state();
        synchronized (state) {
            for (BackendState.Node folder : state.children(state.sectionRoots.get(102))) {
                if (section.equals(folder.name)) {
                    for (BackendState.Node node : state.children(folder.id)) {
                        names.add(node.name);
                    }
                }
            }
        }
        return names;
    }

    private static ModuleOverviewActivity openSyncedMathematics() {
        SignedIn.startAtDashboard();
        ModuleOverviewActivity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        AppRun.syncFromContentPage(module, "Syllabus.txt");
        return module;
    }

    /**
     * On the import screen: the module's content, its folder Slides, the import button; then, back
     * in the module that the screen returns to, Slides lists the file and the user syncs; once the
     * sync has ended, the file is stored on the backend.
     */
    private static ModuleOverviewActivity importIntoSlides(ImportFileActivity screen) {
        AppRun.clickText(screen, "Content");
        AppRun.clickText(screen, "Slides");
        assertTrue("shown: " + AppRun.visibleTexts(screen), AppRun.waitFor(() -> AppRun.visibleTexts(screen).contains("Week 1.txt")));
        screen.findViewById(R.id.btn_import).performClick();
        ModuleOverviewActivity module = AppRun.followTo(ModuleOverviewActivity.class);
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        AppRun.syncFromContentPage(module);
        return module;
    }

    /** The user opens the folder Slides in the module's content: it lists the files beside its own Week 1.txt. */
    private static boolean listedInSlides(ModuleOverviewActivity module, String... names) {
        AppRun.clickText(module, "Slides");
        return AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Week 1.txt")
                && AppRun.visibleTexts(module).containsAll(Arrays.asList(names)));
    }

    /** The names in Mathematics' content on the stand-in backend: at its root (folder null) or in a folder there. */
    private List<String> backendNames(String folder) {
        List<String> names = new ArrayList<>();
        BackendState state = backend.state();
        synchronized (state) {
            String parentId = state.privateRoots.get(101);
            for (BackendState.Node node : state.children(parentId)) {
                if (folder != null && folder.equals(node.name)) {
                    parentId = node.id;
                }
            }
            for (BackendState.Node node : state.children(parentId)) {
                names.add(node.name);
            }
        }
        return names;
    }

    private boolean backendHas(String folder, String name) {
        return backendNames(folder).contains(name);
    }
}
