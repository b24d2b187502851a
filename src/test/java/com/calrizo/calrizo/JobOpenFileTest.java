/*
 * Checks opening files from a module. The test builds three files in memory: a 40×30 PNG through
 * ImageIO, a three-page PDF through PDFBox, and a short office document. It adds them under module
 * 101's private root in the backend state, then syncs the content page so they download. Each row
 * is tapped in turn. The image must reach the preview with its real size, the PDF must load in the
 * viewer with three pages, and the office file must start a chooser whose inner view intent points
 * at a provider entry with the right name and size. Each screen is closed before the next tap.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.provider.OpenableColumns;

import com.calrizo.backendstub.BackendState;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewActivity;
import com.calrizo.calrizo.ui.pspdfkit.CalriZoPdfActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * Files opened from a module's content page (Mathematics, 101), as the user taps their rows once
 * the module is synced from the toolbar, which downloads them: an image opens in the preview
 * screen (FilePreviewActivity, its ImagePreviewFragment), a PDF in the PDF viewer
 * (CalriZoPdfActivity.createIntent from FileModelFragment.openPdf), and an office document goes,
 * through the system's chooser, to an app that views its type, with a content uri of the app's
 * FileProvider (OfficePlaceholderActivity is started by nothing in the app).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the image is decoded for real
public class JobOpenFileTest extends AppTestBase {

    /**
     * The same type is used by the registered viewer's filter and checked on the view intent, so
     * the chooser can only match through it.
     */
    private static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void imagesPdfsAndOfficeDocumentsOfAModuleOpenOnceDownloaded() throws Exception {
        BackendState state = backend.state();
        // The files go under the module's private root before any screen starts, so the later sync
        // finds all three.
        String root = state.privateRoots.get(101);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40×30 RGB image. Those exact sizes are compared later with the source size the
        // preview decoded.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        state.addFile(root, "Diagram.png", "image/png", png.toByteArray(), "module");
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            // Three empty pages, so a page count of 3 in the viewer shows it read this file.
            for (int i = 0; i < 3; i++) {
                document.addPage(new PDPage());
            }
            document.save(pdf);
        }
        state.addFile(root, "Exercises.pdf", "application/pdf", pdf.toByteArray(), "module");
        // The office payload is nine bytes of text. Only its length is checked later, against the
        // provider's SIZE column.
        state.addFile(root, "Timetable.docx", DOCX, "timetable".getBytes(), "module");

        // The module's content page, synced from the toolbar: the sync downloads the files.
        SignedIn.startAtDashboard();
        // The module's name is awaited before the sync, so the sync runs on a loaded overview.
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        AppRun.syncFromContentPage(module, "Diagram.png", "Exercises.pdf", "Timetable.docx");

        AppRun.clickText(module, "Diagram.png");
        FilePreviewActivity preview = AppRun.followTo(FilePreviewActivity.class);
        SubsamplingScaleImageView image = (SubsamplingScaleImageView) AppRun.find(preview.getWindow().getDecorView(),
                view -> view instanceof SubsamplingScaleImageView);
        // The image view is looked up once, and a null result fails the wait instead of throwing.
        // The decoded source must measure exactly 40 by 30.
        boolean shown = AppRun.waitFor(() -> image != null && image.getSWidth() == 40 && image.getSHeight() == 30);
        assertTrue("preview shows: " + AppRun.visibleTexts(preview) + ", image " + image, shown);
        assertTrue(AppRun.visibleTexts(preview).toString(), AppRun.visibleTexts(preview).contains("Diagram.png"));
        // Back closes the preview, so the next tap reaches the module's content page again.
        preview.onBackPressed();

        AppRun.clickText(module, "Exercises.pdf");
        CalriZoPdfActivity viewer = AppRun.followTo(CalriZoPdfActivity.class);
        assertTrue("the viewer loaded no document", AppRun.waitFor(() -> viewer.getDocument() != null));
        assertEquals(3, viewer.getDocument().getPageCount());
        // The viewer is finished rather than left open, which puts the module back in front for
        // the office tap.
        viewer.finish();

        // An office document goes to the app the user has for its type, with a uri to the download.
        ComponentName office = new ComponentName("org.example.office", "org.example.office.ViewActivity");
        // An outside activity filtered on ACTION_VIEW with the document type gives the chooser a
        // target to resolve.
        shadowOf(AppRun.app().getPackageManager()).addActivityIfNotPresent(office);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType(DOCX);
        shadowOf(AppRun.app().getPackageManager()).addIntentFilterForActivity(office, filter);
        AppRun.clickText(module, "Timetable.docx");
        Intent chooser = AppRun.nextStarted(AppRun.TIMEOUT_MS);
        // The null check covers a wait that ends without any started intent. The action check
        // confirms that a chooser was started, not the viewer itself.
        assertTrue("started: " + chooser, chooser != null && Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        // The chooser wraps the real intent in EXTRA_INTENT, so the action and type are checked on
        // that inner intent.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(DOCX, view.getType());
        // Querying the uri through the app's provider shows it resolves to the downloaded file.
        // try-with-resources closes the cursor.
        try (Cursor file = AppRun.queryProvided(view.getData())) {
            assertTrue("the provider finds no file for " + view.getData(), file.moveToFirst());
            assertEquals("Timetable.docx", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The expected size is 9, the byte length of the payload added above.
            assertEquals("timetable".length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
