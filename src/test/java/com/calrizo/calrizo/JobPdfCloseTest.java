/*
 * Checks closing the PDF viewer with back. The test writes a one-page PDF into the app's files
 * folder, counts the backend's nodes, and launches the viewer on that file directly. After back
 * and a 500 ms settle, the viewer must be finishing with RESULT_OK. Its result intent must carry
 * the change flag, set to false, and the node count must be unchanged.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calrizo.calrizo.ui.pspdfkit.CalriZoPdfActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;

/**
 * Closing the PDF viewer with back (CalriZoPdfActivity.onBackPressed -> PdfViewModel.onClose): the
 * screen ends with RESULT_OK and "arg_pdf_edit_is_changed", which the file list (request 201)
 * reads to reload; a document left as it was reports no change, and nothing goes to the backend.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobPdfCloseTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void backClosesTheViewerTellingTheCallerNothingChanged() throws Exception {
        File file = new File(AppRun.app().getFilesDir(), "Notes.pdf");
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage());
            // Saved to a real file so the viewer can be given a file uri for it.
            pdf.save(file);
        }
        SignedIn.startAtDashboard();
        // Counted after the dashboard start, so nodes created while signing in are not taken for
        // an upload.
        int nodesBefore = backend.state().nodes.size();
        CalriZoPdfActivity viewer = AppRun.launch(CalriZoPdfActivity.newIntent(AppRun.app(), 0, "Notes", Uri.fromFile(file), "node-pdf", 101));
        assertTrue("document loaded", AppRun.waitFor(() -> viewer.getDocument() != null));

        viewer.onBackPressed();
        // The settle gives the close path time to set its result and finish before the activity is
        // inspected.
        AppRun.settle(500);

        assertTrue("the viewer closes", viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        Intent result = shadowOf(viewer).getResultIntent();
        assertNotNull("a result for the caller", result);
        assertTrue(result.hasExtra("arg_pdf_edit_is_changed"));
        // With a default of true, only an extra that is present and false passes, in line with the
        // hasExtra check above.
        assertFalse(result.getBooleanExtra("arg_pdf_edit_is_changed", true));
        assertEquals("nothing uploaded", nodesBefore, backend.state().nodes.size());
    }
}
