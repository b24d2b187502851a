/*
 * Drives the import screen through four ways into a module folder, and checks each result on
 * screen and then on the test backend after a sync. The item menu's Copy and Move open
 * ImportFileActivity under that title. A SEND intent carries Homework.txt, written to the external
 * cache. A SEND_MULTIPLE intent carries two PDF files for a section folder in History. Helpers
 * open and sync Mathematics, walk the import screen into Slides and press import, and read
 * BackendState while holding its lock. backendNames lists one folder under module 101's private
 * root, and namesIn collects the children of every node with a given name below a root.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Files put into a module folder through the import screen (ImportFileActivity): a module's file
 * copied and the user's own file moved, each chosen from the file's item menu (Copy, Move: the
 * screen under that title), a file shared from another app (SEND), into a folder that the user
 * makes in the collaboration space's picker, and documents shared into a folder of a sectioned
 * module's section (SEND_MULTIPLE). The user picks the module's content (or collaboration), then a
 * folder or section, and presses the import button; the file is created in that folder and the
 * next sync from the module stores it there on the stand-in backend.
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
        // Copy and Move both open the same ImportFileActivity, so the toolbar title is what tells
        // the two flows apart.
        assertEquals(module.getString(R.string.copy), ((Toolbar) copy.findViewById(R.id.toolbar)).getTitle().toString());
        // importIntoSlides returns the module screen that the import went back to, and the Move
        // step continues on that screen.
        ModuleOverviewActivity copied = importIntoSlides(copy);
        // The backend is polled, since the copy reaches it only through the sync and may arrive
        // after the helper returns.
        assertTrue("backend Slides: " + backendNames("Slides"), AppRun.waitFor(() -> backendHas("Slides", "Syllabus.txt")));

        // Waiting for Notes.txt on the returned screen makes sure its row is listed before its
        // item menu is opened.
        AppRun.waitFor(() -> AppRun.visibleTexts(copied).contains("Notes.txt"));
        AppRun.chooseFromItemMenu(copied, "Notes.txt", R.string.move);
        ImportFileActivity move = AppRun.followTo(ImportFileActivity.class);
        assertEquals(module.getString(R.string.move), ((Toolbar) move.findViewById(R.id.toolbar)).getTitle().toString());
        // Only the moved file's arrival in Slides is checked; its absence from the private root is
        // not.
        ModuleOverviewActivity back = importIntoSlides(move);
        assertTrue("backend Slides: " + backendNames("Slides"), AppRun.waitFor(() -> backendHas("Slides", "Notes.txt")));
        // Both files must be listed in Slides next to Week 1.txt, so the copied file from the
        // first step must still be there after the move.
        assertTrue("Slides shows: " + AppRun.visibleTexts(back), listedInSlides(back, "Syllabus.txt", "Notes.txt"));
    }

    @Test
    public void aFileSharedFromAnotherAppIsUploadedIntoTheChosenModuleFolder() throws Exception {
        openSyncedMathematics(); // the picker offers the folders that the app has synced
        ImportFileActivity screen = shareHomework();

        // The shared file arrives with no module chosen, so Mathematics is picked first; the Copy
        // and Move flows go straight to importIntoSlides.
        AppRun.clickText(screen, "Mathematics");
        ModuleOverviewActivity module = importIntoSlides(screen);
        boolean stored = AppRun.waitFor(() -> backendHas("Slides", "Homework.txt"));
        assertTrue("backend Slides: " + backendNames("Slides"), stored);
        assertTrue("Slides shows: " + AppRun.visibleTexts(module), listedInSlides(module, "Homework.txt"));
    }

    @Test
    public void aFolderMadeInTheCollaborationPickerIsListedThereAndStoredOnTheBackend() throws Exception {
        // The collaboration root of module 101; Drafts and the imported file must end up below it.
        String space = backend.state().sharedRoots.get(101);
        backend.state().addNode(space, 101, "Group work", true, "module");
        backend.state().addFile(space, "Project plan.txt", "text/plain", "Week 1: pick a topic.\n".getBytes(), "module");
        ModuleOverviewActivity module = openSyncedMathematics();
        AppRun.syncFromToolbar(AppRun.openCollaboration(module)); // the collaboration space, which its picker offers
        ImportFileActivity screen = shareHomework();

        AppRun.clickText(screen, "Mathematics");
        // Collaboration is picked instead of the content; the check that Slides is not listed
        // confirms that the picker switched.
        AppRun.clickText(screen, screen.getString(R.string.collaboration));
        assertTrue("shown: " + AppRun.visibleTexts(screen), AppRun.waitFor(() -> AppRun.visibleTexts(screen)
                .containsAll(Arrays.asList("Group work", "Project plan.txt")) && !AppRun.visibleTexts(screen).contains("Slides")));
        screen.findViewById(R.id.fab_create).performClick();
        AppRun.idle();
        // Read right after idling, so the dialog opened by the create button is the one returned;
        // if no dialog were shown, the chained calls would throw instead of failing an assertion.
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        ((EditText) AppRun.find(dialog, view -> view instanceof EditText)).setText("Drafts");
        AppRun.clickText(dialog, screen.getString(R.string.dialog_ok));
        AppRun.clickText(screen, "Drafts"); // listed, and opened
        // Project plan.txt disappearing shows that the picker is now inside the empty new folder,
        // not at the collaboration root.
        assertTrue("shown: " + AppRun.visibleTexts(screen), AppRun.waitFor(() -> !AppRun.visibleTexts(screen).contains("Project plan.txt")));
        screen.findViewById(R.id.btn_import).performClick();
        // The import returns to a module screen, whose collaboration space is synced so that the
        // new folder and file are uploaded.
        AppRun.syncFromToolbar(AppRun.openCollaboration(AppRun.followTo(ModuleOverviewActivity.class)));
        // namesIn matches folders by name anywhere under the space, so Homework.txt is found
        // wherever Drafts was placed below it.
        boolean stored = AppRun.waitFor(() -> namesIn(space, "Drafts").contains("Homework.txt"));
        // On failure the message lists what both places hold, which shows where the file went
        // instead.
        assertTrue("backend Drafts: " + namesIn(space, "Drafts") + ", collaboration: " + namesIn(space, "Collaboration"), stored);
    }

    @Test
    public void documentsSharedIntoASectionOfASectionedModuleAreUploadedIntoIt() throws Exception {
        BackendState state = backend.state();
        // The children of this root are History's sections, which are searched by name below.
        String sections = state.sectionRoots.get(102);
        for (BackendState.Node section : state.children(sections)) {
            if ("Reading material".equals(section.name)) {
                // The new folder takes its section's sectionId, set through the node that addNode
                // returns, so it belongs to that section as well.
                state.addNode(section.id, 102, "Essays", true, "module").sectionId = section.sectionId;
            }
        }
        SignedIn.startAtDashboard();
        ModuleOverviewActivity history = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 102));
        syncFromMorePage(history); // the sections and their folders, which the pickers offer
        ArrayList<Uri> documents = new ArrayList<>();
        for (String name : Arrays.asList("Essay.pdf", "Sources.pdf")) {
            // Each file is created in the app's external cache directory, and Uri.fromFile gives
            // the file: URI that EXTRA_STREAM carries.
            File file = new File(AppRun.app().getExternalCacheDir(), name);
            Files.write(file.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
            documents.add(Uri.fromFile(file));
        }
        // ACTION_SEND_MULTIPLE with an ArrayList of Uris under EXTRA_STREAM is the Android form
        // for sharing several files at once.
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, documents);
        // resolveActivity finds the app's activity that accepts this intent, and setClassName
        // makes the launch explicit; a null result here would throw on activityInfo.
        ImportFileActivity screen = AppRun.launch(send.setClassName(AppRun.app(),
                AppRun.app().getPackageManager().resolveActivity(send, 0).activityInfo.name));

        // The picker is walked by shown texts: the module, then its Content, then the section.
        AppRun.clickText(screen, "History");
        AppRun.clickText(screen, "Content");
        AppRun.clickText(screen, "Reading material");
        // Essays must be listed beside the section's own Reading list.txt, which shows that the
        // section's contents are open.
        assertTrue("shown: " + AppRun.visibleTexts(screen), AppRun.waitFor(() -> AppRun.visibleTexts(screen)
                .containsAll(Arrays.asList("Essays", "Reading list.txt"))));
        AppRun.clickText(screen, "Essays");
        // Reading list.txt disappearing shows that the picker is inside Essays before the import
        // button is pressed.
        assertTrue("shown: " + AppRun.visibleTexts(screen), AppRun.waitFor(() -> !AppRun.visibleTexts(screen).contains("Reading list.txt")));
        screen.findViewById(R.id.btn_import).performClick();
        ModuleOverviewActivity module = AppRun.followTo(ModuleOverviewActivity.class);
        // The sectioned module is synced from its More page again, which uploads the imported
        // documents.
        syncFromMorePage(module);
        // Both PDF files must be children of a node named Essays below the section root in the
        // same poll.
        boolean stored = AppRun.waitFor(() -> namesIn(sections, "Essays").containsAll(Arrays.asList("Essay.pdf", "Sources.pdf")));
        assertTrue("backend Essays: " + namesIn(sections, "Essays") + ", Reading material: " + namesIn(sections, "Reading material"), stored);
    }

    private static void syncFromMorePage(ModuleOverviewActivity module) {
        // The module name must show before the More page sync starts, so the sync runs on a loaded
        // screen.
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("History"));
        AppRun.syncFromMorePage(module, 102, 4);
    }

    /** Homework.txt shared from another app: the app's activity that takes it, started. */
    private static ImportFileActivity shareHomework() throws Exception {
        // Written to the external cache so that a file: URI can carry it; each call overwrites the
        // same file.
        File shared = new File(AppRun.app().getExternalCacheDir(), "Homework.txt");
        Files.write(shared.toPath(), "x = 2\n".getBytes());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        // The package manager chooses the activity that accepts this SEND intent; the assertion
        // names the intent if none does.
        ResolveInfo target = AppRun.app().getPackageManager().resolveActivity(send, 0);
        assertTrue("no activity takes " + send, target != null);
        // Launched explicitly by that activity's package and class name, so no chooser is
        // involved.
        return AppRun.launch(send.setClassName(target.activityInfo.packageName, target.activityInfo.name));
    }

    private static ModuleOverviewActivity openSyncedMathematics() {
        SignedIn.startAtDashboard();
        ModuleOverviewActivity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        // Syllabus.txt is the text the content page sync is given, and the synced screen is
        // returned for the caller to keep using.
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
        // Week 1.txt is Slides' own file, so seeing it means the picker is inside Slides before
        // the import button is pressed.
        assertTrue("shown: " + AppRun.visibleTexts(screen), AppRun.waitFor(() -> AppRun.visibleTexts(screen).contains("Week 1.txt")));
        screen.findViewById(R.id.btn_import).performClick();
        ModuleOverviewActivity module = AppRun.followTo(ModuleOverviewActivity.class);
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        // The sync is called with no names to expect; the caller checks the backend for the file
        // itself.
        AppRun.syncFromContentPage(module);
        return module;
    }

    /** The user opens the folder Slides in the module's content: it lists the files beside its own Week 1.txt. */
    private static boolean listedInSlides(ModuleOverviewActivity module, String... names) {
        AppRun.clickText(module, "Slides");
        // Week 1.txt is required as well, so a list that still shows the module root cannot pass.
        return AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Week 1.txt")
                && AppRun.visibleTexts(module).containsAll(Arrays.asList(names)));
    }

    /** The names in Mathematics' content on the stand-in backend: at its root (folder null) or in a folder there. */
    private List<String> backendNames(String folder) {
        List<String> names = new ArrayList<>();
        BackendState state = backend.state();
        synchronized (state) {
            // The listing starts at the private root and moves into a child that has the given
            // name. For example, "Slides" lists Slides' children, while null or a name with no
            // matching child lists the root's children.
            String parentId = state.privateRoots.get(101);
            for (BackendState.Node node : state.children(parentId)) {
                // If several children share the name, the last one found becomes the parent.
                if (folder != null && folder.equals(node.name)) {
                    parentId = node.id;
                }
            }
            // Only one level is listed; the contents of subfolders are not included.
            for (BackendState.Node node : state.children(parentId)) {
                names.add(node.name);
            }
        }
        return names;
    }

    /** The names in the folders of that name under a root (the root included) on the stand-in backend. */
    private List<String> namesIn(String rootId, String folder) {
        List<String> names = new ArrayList<>();
        BackendState state = backend.state();
        synchronized (state) {
            for (BackendState.Node node : state.descendants(rootId)) {
                // Every descendant's parent must be present in nodes. A node is collected when its
                // direct parent has the given name, so the children of every folder with that name
                // are gathered together.
                if (folder.equals(state.nodes.get(node.parentId).name)) {
                    names.add(node.name);
                }
            }
        }
        return names;
    }

    private boolean backendHas(String folder, String name) {
        // The listing is rebuilt on every call, so each poll inside waitFor reads the backend's
        // current state.
        return backendNames(folder).contains(name);
    }
}
