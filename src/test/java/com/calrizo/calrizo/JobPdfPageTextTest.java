/*
 * Builds a one-page PDF with PDFBox that holds a single line of text, saves it in the app's files
 * directory, and opens it in CalriZoPdfActivity. Before the launch, the accessibility manager is
 * shadowed as enabled with touch exploration on. The test waits until the DocumentView has a view
 * for page 0, moves accessibility focus to that page's PDF page view, and then reads the events
 * the shadowed manager recorded. The focused event must carry exactly the line drawn into the PDF.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.calrizo.calrizo.ui.pspdfkit.CalriZoPdfActivity;
import com.pspdfkit.framework.views.document.DocumentView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.util.List;

/**
 * The viewer with a screen reader on: moving the reader's focus to a page of a PDF with text reads out the
 * page's text (the page view's accessibility event carries it).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobPdfPageTextTest extends AppTestBase {

    @Before
    public void signIn() {
        // Seeded before every test, so each test starts from the same signed-in state.
        SignedIn.seed();
    }

    @Test
    public void aScreenReaderFocusedOnAPageReadsItsText() throws Exception {
        File file = new File(AppRun.app().getFilesDir(), "Notes.pdf");
        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage();
            pdf.addPage(page);
            // The inner try closes the content stream before pdf.save runs, so the drawn text is
            // finished in the page before the document is written.
            try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                content.beginText();
                content.setFont(PDType1Font.HELVETICA, 14);
                // Places the text 72 points from the left and 700 points up. That is inside the
                // default letter-size page, which PDPage uses when given no size.
                content.newLineAtOffset(72, 700);
                content.showText("Plants turn light into sugar.");
                content.endText();
            }
            pdf.save(file);
        }
        AccessibilityManager accessibility = (AccessibilityManager) AppRun.app().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both flags are set before the viewer launches, so the views it creates already see a
        // screen reader as active.
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        SignedIn.startAtDashboard();
        CalriZoPdfActivity viewer = AppRun.launch(CalriZoPdfActivity.newIntent(AppRun.app(), 0, "Notes", Uri.fromFile(file), "node-pdf", 101));
        View root = viewer.getWindow().getDecorView();
        // A one-element array lets the waitFor lambda store the view it finds, because a lambda
        // cannot assign a local variable.
        DocumentView[] pages = new DocumentView[1];
        assertTrue("the first page shown", AppRun.waitFor(() -> (pages[0] = (DocumentView) AppRun.find(root, view -> view instanceof DocumentView)) != null
                && pages[0].getPageView(0) != null));

        // Focus goes to the inner PDF page view, not the page container, because that view's focus
        // event is the one expected to carry the page text.
        View page = pages[0].getPageView(0).getPdfPageView();
        page.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);

        // The shadow records every event sent while it is enabled. Only the first
        // TYPE_VIEW_ACCESSIBILITY_FOCUSED event is checked.
        List<AccessibilityEvent> sent = shadowOf(accessibility).getSentAccessibilityEvents();
        AccessibilityEvent focused = sent.stream()
                .filter(event -> event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED).findFirst().orElse(null);
        assertTrue("events sent: " + sent, focused != null);
        // getText returns a list, so its toString wraps the single entry in square brackets.
        assertEquals("[Plants turn light into sugar.]", focused.getText().toString());
    }
}
