/*
 * Checks making a PDF from a camera picture, which ends in a refusal. The test goes from the
 * module's content page through the create sheet and the camera to the naming dialog. Robolectric
 * records the camera request instead of running a camera, so the test answers it with a 60×80 blue
 * bitmap in the data extra. After naming and confirming, it polls for the error toast. It then
 * walks the app's data folder for any file named after the document or beginning with the PDF
 * signature, and checks that no backend node carries the name.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A PDF made from a picture as a user makes it on a module's content page: the create button, "New
 * from camera", the camera's picture handed back to the SDK's image picker, a name for the
 * document. PDF creation is a licensed SDK feature that the engine's licence stand-in refuses, so
 * the app says the PDF could not be created, and no PDF is written or uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is encoded and decoded for real
public class JobPdfFromPicturesTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    /** Files in the app's data folder named as the document or holding a PDF. */
    private static List<Path> pdfsWritten(String name) throws Exception {
        // The walk covers the whole data tree. try-with-resources closes the stream, which holds
        // open directory handles.
        try (Stream<Path> files = Files.walk(AppRun.app().getDataDir().toPath())) {
            return files.filter(Files::isRegularFile).filter(path -> {
                // A name match counts whatever the file holds, so a partly written document is
                // found too.
                if (path.getFileName().toString().startsWith(name)) {
                    return true;
                }
                try (InputStream in = Files.newInputStream(path)) {
                    // ISO-8859-1 maps each byte to exactly one char, so the four bytes compare
                    // exactly with the four-character signature. A file shorter than four bytes
                    // reads fewer and cannot match.
                    return new String(in.readNBytes(4), "ISO-8859-1").equals("%PDF");
                } catch (Exception e) {
                    // A file that cannot be read counts as no match instead of ending the walk.
                    return false;
                }
            }).collect(Collectors.toList());
        }
    }

    @Test
    public void aPictureFromTheCameraEndsInTheRefusedCreationMessage() throws Exception {
        SignedIn.startAtDashboard();
        ModuleOverviewActivity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        ((BottomNavigationView) module.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_content);

        // The content page's create button (its hidden file list holds another of that id) opens
        // the sheet of new items, where the user takes "New from camera" and allows the camera.
        View[] create = new View[1];
        assertTrue("the create button shows", AppRun.waitFor(() ->
                (create[0] = AppRun.find(module.getWindow().getDecorView(), view -> view.getId() == R.id.fab_create)) != null));
        create[0].performClick();
        String fromCamera = module.getString(R.string.new_from_camera);
        View[] item = new View[1];
        assertTrue("the create sheet offers " + fromCamera, AppRun.waitFor(() -> {
            // The sheet is a dialog fragment found by its tag. Its dialog may not exist yet, so a
            // null at either step keeps the wait polling.
            DialogFragment sheet = (DialogFragment) module.getSupportFragmentManager().findFragmentByTag("customBottomSheet");
            item[0] = sheet == null || sheet.getDialog() == null ? null : AppRun.find(sheet.getDialog().getWindow().getDecorView(),
                    view -> view.hasOnClickListeners() && AppRun.find(view, text -> text instanceof TextView
                            && fromCamera.contentEquals(((TextView) text).getText())) != null);
            return item[0] != null;
        }));
        // Granted just before the tap that needs it, so the camera step is not stopped by a
        // permission prompt.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        item[0].performClick();
        // Running the pending main-thread work lets the picker issue its camera request before the
        // test looks for it.
        AppRun.idle();

        // The image picker asks the camera, which hands back its picture.
        ShadowActivity.IntentForResult camera = shadowOf(module).peekNextStartedActivityForResult();
        assertNotNull("the picker asked the camera", camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // ACTION_IMAGE_CAPTURE returns a small bitmap in the data extra when no output uri is
        // given. receiveResult delivers that result for the picker's own intent.
        shadowOf(module).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        AppRun.idle();

        // The user names the document and confirms.
        AlertDialog naming = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the app asks for the document's name", naming);
        ((EditText) AppRun.find(naming.getWindow().getDecorView(), view -> view instanceof EditText)).setText("Lab notes");
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String refused = module.getString(R.string.error_create_pdf);
        assertTrue("the app says: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast())));
        // An empty list means no file named after the document and no file beginning with the PDF
        // signature exists anywhere in the data folder.
        assertEquals("no PDF written", List.of(), pdfsWritten("Lab notes"));
        // startsWith also catches a node whose name adds an extension to the typed name.
        assertTrue("nothing uploaded", backend.state().nodes.values().stream().noneMatch(node -> node.name.startsWith("Lab notes")));
    }
}
