package com.pspdfkit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrizo.calrizo.AppRun;
import com.pspdfkit.R;
import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.settings.ViewerConfiguration;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * How the viewer opens what its intent names: the page it starts on (the configured page when the
 * document has it, else the first) and what the user sees when the file can't be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfActivityTest {

    private final List<ActivityController<PdfActivity>> controllers = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<PdfActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private static Uri pdf(String name, int pages) throws IOException {
        File file = new File(AppRun.app().getFilesDir(), name);
        try (PDDocument pdf = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                pdf.addPage(new PDPage());
            }
            pdf.save(file);
        }
        return Uri.fromFile(file);
    }

    private PdfActivity open(Uri uri, PdfActivityConfiguration configuration) {
        Intent intent = PdfActivityIntentBuilder.fromUri(AppRun.app(), uri).configuration(configuration).build();
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static PdfActivityConfiguration.Builder configuration() {
        return new PdfActivityConfiguration.Builder(AppRun.app());
    }

    private static DocumentView documentView(PdfActivity viewer) {
        return (DocumentView) AppRun.find(viewer.getWindow().getDecorView(), view -> view instanceof DocumentView);
    }

    /** Waits for the document, its laid out pages and the scroll to the fragment's page; returns the page the document view shows. */
    private static int shownPage(PdfActivity viewer) {
        assertTrue("the document and its pages are shown", AppRun.waitFor(() -> viewer.getDocument() != null
                && documentView(viewer) != null && documentView(viewer).getPageView(documentView(viewer).getPage()) != null
                && documentView(viewer).getPage() == viewer.getPdfFragment().getPageIndex(), 10_000));
        assertEquals("the fragment's page is the page shown", documentView(viewer).getPage(), viewer.getPdfFragment().getPageIndex());
        return documentView(viewer).getPage();
    }

    @Test
    public void theConfiguredPageIsShownWhenTheDocumentHasItElseTheFirst() throws Exception {
        assertEquals(4, shownPage(open(pdf("five.pdf", 5), configuration().setPage(4).build())));
        assertEquals(0, shownPage(open(pdf("three.pdf", 3), configuration().setPage(3).build())));
    }

    /**
     * The viewer configuration's memory budget (heap / 4 by default, so large on a device; 0 or
     * below only on a JVM with a 4 GB heap) is no start page: the viewer starts on the first page,
     * and a page picked later (thumbnail bar, link) is scrolled to.
     */
    @Test
    public void aMemoryBudgetInTheViewerConfigurationIsNoStartPage() throws Exception {
        ViewerConfiguration viewer = new ViewerConfiguration.Builder().setMaxMemoryPages(64).build();
        PdfActivity activity = open(pdf("five.pdf", 5), configuration().setConfiguration(viewer).build());

        assertEquals(0, shownPage(activity));
        activity.getPdfFragment().setPageIndex(4);
        assertTrue("page " + documentView(activity).getPage(), AppRun.waitFor(() -> documentView(activity).getPage() == 4
                && documentView(activity).getPageView(4) != null, 10_000));
    }

    @Test
    public void aMissingFileOrAFileThatIsNoPdfShowsThatTheDocumentCouldNotBeLoaded() throws Exception {
        File text = new File(AppRun.app().getFilesDir(), "notes.pdf");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("plain text, no PDF".getBytes("UTF-8"));
        }
        Uri missing = Uri.fromFile(new File(AppRun.app().getFilesDir(), "gone.pdf"));

        for (Uri uri : new Uri[] {missing, Uri.fromFile(text)}) {
            PdfActivity viewer = open(uri, configuration().build());
            String message = viewer.getString(R.string.pspdf__document_could_not_be_loaded);
            boolean told = AppRun.waitFor(() -> AppRun.visibleTexts(viewer).contains(message), 10_000);
            assertTrue(uri + " shows " + AppRun.visibleTexts(viewer), told);
            assertNull(viewer.getDocument());
            View throbber = viewer.findViewById(R.id.pspdf__fragment_loading_view);
            assertFalse("the loading indicator is gone", throbber != null && throbber.isShown());
        }
    }
}
