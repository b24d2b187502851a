/*
 * Opens a five-page blank PDF in the viewer and waits until the floating StaticThumbnailBar has
 * children and a nonzero width. It then sends a touch down and up near the bar's right edge, where
 * the last thumbnail sits. The DocumentView must then report page 4 as current, with a page view
 * for it.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calrizo.calrizo.ui.pspdfkit.CalriZoPdfActivity;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.ui.thumbnail.StaticThumbnailBar;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;

/**
 * The viewer as the app configures it (the default floating thumbnail bar): touching the last
 * thumbnail of the bar at the bottom shows that page.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobPdfThumbnailBarTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void pickingAPageOnTheThumbnailBarShowsIt() throws Exception {
        File file = new File(AppRun.app().getFilesDir(), "Notes.pdf");
        try (PDDocument pdf = new PDDocument()) {
            for (int i = 0; i < 5; i++) {
                pdf.addPage(new PDPage());
            }
            pdf.save(file);
        }
        SignedIn.startAtDashboard();
        CalriZoPdfActivity viewer = AppRun.launch(CalriZoPdfActivity.newIntent(AppRun.app(), 0, "Notes", Uri.fromFile(file), "node-pdf", 101));
        View root = viewer.getWindow().getDecorView();
        // A one-element array so the waitFor lambda can hand out the bar it found.
        StaticThumbnailBar[] bar = new StaticThumbnailBar[1];
        // A width above zero means the bar has been measured, so the touch point computed below
        // lands inside it.
        assertTrue("a thumbnail bar with its thumbnails", AppRun.waitFor(() -> AppRun.find(root, view -> view instanceof DocumentView) != null
                && (bar[0] = (StaticThumbnailBar) AppRun.find(root, view -> view instanceof StaticThumbnailBar)) != null
                && bar[0].getChildCount() > 0 && bar[0].getWidth() > 0));

        long now = SystemClock.uptimeMillis();
        // Two pixels in from the right edge and halfway down. On a bar 1000 pixels wide, x is 998,
        // over the last thumbnail.
        float x = bar[0].getWidth() - 2, y = bar[0].getHeight() / 2f;
        bar[0].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, at the same point, so the bar receives a
        // complete tap.
        bar[0].dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        DocumentView pages = (DocumentView) AppRun.find(root, view -> view instanceof DocumentView);
        // Page 4 is the last of the five pages, counting from zero.
        assertTrue("page " + pages.getPage(), AppRun.waitFor(() -> pages.getPage() == 4 && pages.getPageView(4) != null));
    }
}
