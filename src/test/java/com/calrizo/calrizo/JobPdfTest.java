/*
 * Writes blank PDFs with a chosen page count using PDFBox and opens them in CalriZoPdfActivity
 * through open(), then polls the view tree for the DocumentView. One test checks that the loaded
 * document reports the right page count and that page 0 is visible with a page view. The other
 * jumps to a page through the PDF fragment and waits until the document view reports that page as
 * current.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import com.calrizo.calrizo.ui.pspdfkit.CalriZoPdfActivity;
import com.pspdfkit.framework.views.document.DocumentView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;

/**
 * A downloaded PDF opened as the recent files screen opens it (CalriZoPdfActivity.newIntent with
 * the file's uri): the viewer loads the document and its document view lays out the first page.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobPdfTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    /**
     * Searches the decor view's tree again on every call, since the view may not exist yet when
     * polling starts.
     */
    private static DocumentView findDocumentView(View root) {
        return (DocumentView) AppRun.find(root, view -> view instanceof DocumentView);
    }

    /**
     * Overwrites Notes.pdf in the files directory with the given number of blank pages. It then
     * starts signed in at the dashboard and launches the viewer on the file's uri. Every test
     * reuses the same file name.
     */
    private static CalriZoPdfActivity open(int pages) throws Exception {
        File file = new File(AppRun.app().getFilesDir(), "Notes.pdf");
        try (PDDocument pdf = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                pdf.addPage(new PDPage());
            }
            pdf.save(file);
        }
        SignedIn.startAtDashboard();
        return AppRun.launch(CalriZoPdfActivity.newIntent(AppRun.app(), 0, "Notes", Uri.fromFile(file), "node-pdf", 101));
    }

    @Test
    public void aPdfOpensWithItsFirstPageShown() throws Exception {
        CalriZoPdfActivity viewer = open(2);

        boolean shown = AppRun.waitFor(() -> {
            DocumentView pages = findDocumentView(viewer.getWindow().getDecorView());
            // getDocument stays null until loading finishes, so it is checked before its page
            // count. The count of 2 matches open(2).
            return viewer.getDocument() != null && viewer.getDocument().getPageCount() == 2
                    && pages != null && pages.getVisiblePages().contains(0) && pages.getPageView(0) != null;
        });
        assertTrue("document: " + viewer.getDocument() + ", view: " + findDocumentView(viewer.getWindow().getDecorView()), shown);
    }

    /** Going to a page (an outline entry, a link) scrolls the document view to it. */
    @Test
    public void goingToAPageScrollsTheDocumentViewToIt() throws Exception {
        CalriZoPdfActivity viewer = open(5);
        // Waits for the first page view so the jump below starts from a laid-out view. Its result
        // is not asserted here; the later wait fails instead.
        AppRun.waitFor(() -> findDocumentView(viewer.getWindow().getDecorView()) != null
                && findDocumentView(viewer.getWindow().getDecorView()).getPageView(0) != null);

        // Index 3 is the fourth of the five pages, counting from zero.
        viewer.getPdfFragment().setPageIndex(3);

        // Looked up once after the jump; the lambda below keeps polling this same instance.
        DocumentView pages = findDocumentView(viewer.getWindow().getDecorView());
        boolean shown = AppRun.waitFor(() -> pages.getPage() == 3 && pages.getPageView(3) != null);
        assertTrue("page " + pages.getPage() + ", visible " + pages.getVisiblePages(), shown);
    }
}
