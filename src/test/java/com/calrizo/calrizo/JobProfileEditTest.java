/*
 * Walks the dashboard through the profile, the edit profile screen and the profile picture menu,
 * then plays the gallery picker's part. It writes a 64 by 64 PNG to the cache directory and
 * returns its uri as the picker's result. After the preview dialog is confirmed, the test waits
 * for the upload toast and checks that the backend's user holds picture bytes with an image type.
 * It then polls pictureShown on the edit screen and, after popping the back stack, on the profile
 * overview. Each step needs the screen the previous one opened, so the order is fixed.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.calrizo.backendstub.BackendState;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.google.android.material.navigation.NavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * The user edits the profile from the dashboard's drawer: profile, "Edit profile", the picture,
 * "Gallery", picks an image and confirms the upload. The edit screen holds no editable text field
 * (name, email and phone are shown only); what it saves is the picture, sent to the stand-in
 * backend, which then serves it; the profile screens show the new picture instead of the initials.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobProfileEditTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void newProfilePictureIsSavedAndShown() throws Exception {
        DashboardActivity dashboard = SignedIn.startAtDashboard();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.action_profile, 0);
        // The profile must be on screen before its edit button can be found.
        assertTrue("profile shows: " + AppRun.visibleTexts(dashboard),
                AppRun.waitFor(() -> AppRun.visibleTexts(dashboard).contains("Anna Muster")));

        AppRun.<View>shown(dashboard, R.id.go_to_view_edit_profile).performClick();
        // The phone number and the initials AM show that the edit screen has loaded and has no
        // picture yet.
        assertTrue("edit profile shows: " + AppRun.visibleTexts(dashboard),
                AppRun.waitFor(() -> AppRun.visibleTexts(dashboard).contains("+41 71 000 00 01")
                        && AppRun.visibleTexts(dashboard).contains("AM")));

        // The picture opens the menu; the user chooses the gallery, and the picker is started.
        AppRun.<View>shown(dashboard, R.id.change_profile_picture).performClick();
        // Runs the click's queued work, so the menu fragment has been added before it is looked up
        // by its tag.
        AppRun.idle();
        DialogFragment menu = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("ProfilePictureMenuView");
        assertNotNull("no picture menu", menu);
        menu.getDialog().findViewById(R.id.choose_from_gallery).performClick();
        AppRun.idle();
        // The gallery choice starts the picker for a result. Its intent is kept to deliver the
        // result back to that same request.
        ShadowActivity.IntentForResult picker = shadowOf(dashboard).getNextStartedActivityForResult();
        assertNotNull("no image picker started", picker);

        // The picker hands back an image; the preview asks, and the user confirms the upload.
        File image = new File(dashboard.getCacheDir(), "new_profile_picture.png");
        // A fresh TYPE_INT_RGB image is all black, which still gives a readable PNG file to hand
        // back.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", image);
        shadowOf(dashboard).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        AppRun.idle();
        // Handing back the image opens a preview. The latest dialog shown is taken as that
        // preview.
        AlertDialog preview = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no preview to confirm", preview);
        preview.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Fetched before the wait and read after it, so the assertions see whatever the upload
        // stored in this same User object.
        BackendState.User anna = backend.state().users.get(SignedIn.USER_ID);
        boolean uploaded = AppRun.waitFor(() -> ShadowToast.showedToast(dashboard.getString(R.string.picture_uploaded)));
        assertTrue("toasts: " + ShadowToast.getTextOfLatestToast(), uploaded);
        // Non-empty bytes plus a type starting with image/ show that the upload arrived with its
        // content type.
        assertTrue("the backend has no picture of the user", anna.picture != null && anna.picture.length > 0
                && anna.pictureType.startsWith("image/"));

        // The edit screen and the profile overview load the new picture instead of showing the initials.
        assertTrue("edit profile shows: " + AppRun.visibleTexts(dashboard), AppRun.waitFor(() -> pictureShown(dashboard)));
        // Goes back from the edit screen to the profile overview. Finding its edit button confirms
        // the overview is on screen again.
        dashboard.getSupportFragmentManager().popBackStack();
        assertTrue("profile shows: " + AppRun.visibleTexts(dashboard),
                AppRun.waitFor(() -> dashboard.findViewById(R.id.go_to_view_edit_profile) != null && pictureShown(dashboard)));
    }

    /** The loaded picture stands where the initials stood, and nothing is loading any more. */
    private static boolean pictureShown(DashboardActivity dashboard) {
        // Picasso's dispatcher thread hands its results over in batches, after a delay timed by the host's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // All three conditions must hold together, so a picture that is still loading, with its
        // progress view shown, does not count.
        return !AppRun.visibleTexts(dashboard).contains("AM")
                && dashboard.findViewById(R.id.profile_image).isShown()
                && !dashboard.findViewById(R.id.profile_image_progress).isShown();
    }
}
