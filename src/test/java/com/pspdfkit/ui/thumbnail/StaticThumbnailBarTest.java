package com.pspdfkit.ui.thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calrizo.calrizo.AppRun;
import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.ui.PdfActivity;
import com.pspdfkit.ui.PdfActivityIntentBuilder;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Which pages the static thumbnail bar shows in the slots its width has (single pages, and spreads
 * when two pages are shown side by side), and which page a touch on it picks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StaticThumbnailBarTest {

    @Test
    public void singlePagesFillTheSlotsEvenlyFromFirstToLastPage() {
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), StaticThumbnailBar.computeSparsePageIndices(5, 9));
        assertEquals(Arrays.asList(0, 25, 50, 75, 99), StaticThumbnailBar.computeSparsePageIndices(100, 5));
        assertEquals(Collections.singletonList(0), StaticThumbnailBar.computeSparsePageIndices(7, 1));
        List<Integer> capped = StaticThumbnailBar.computeSparsePageIndices(200, 40);
        assertEquals("at most 25 thumbnails", 25, capped.size());
        assertEquals(0, (int) capped.get(0));
        assertEquals(199, (int) capped.get(24));
        for (int i = 1; i < capped.size(); i++) {
            assertTrue("ascending, no page twice: " + capped, capped.get(i) > capped.get(i - 1));
        }
    }

    /**
     * Spreads: the first page (alone or with the second) and the last spread are shown whole, the
     * pages run ascending without repeats, and there are never more thumbnails than slots.
     */
    @Test
    public void spreadsNeverTakeMoreSlotsThanTheBarHasAndKeepTheFirstAndLastSpreadWhole() {
        for (boolean firstPageAlone : new boolean[] {false, true}) {
            for (int pages = 1; pages <= 120; pages++) {
                for (int slots = 2; slots <= 30; slots++) {
                    List<Integer> shown = StaticThumbnailBar.computePageIndices(pages, slots, firstPageAlone);
                    String what = pages + " pages, " + slots + " slots, first page alone " + firstPageAlone + ": " + shown;
                    assertTrue(what, shown.size() <= Math.min(slots, 25));
                    assertEquals(what, 0, (int) shown.get(0));
                    if (!firstPageAlone && pages > 1) {
                        assertEquals(what, 1, (int) shown.get(1));
                    }
                    // Four slots always hold the first and the last spread.
                    if (slots >= 4) {
                        assertEquals(what, pages - 1, (int) shown.get(shown.size() - 1));
                        boolean lastAlone = (pages % 2 != 0) ^ firstPageAlone;
                        if (!lastAlone && pages > 2) {
                            assertEquals(what, pages - 2, (int) shown.get(shown.size() - 2));
                        }
                    }
                    for (int i = 1; i < shown.size(); i++) {
                        assertTrue(what, shown.get(i) > shown.get(i - 1));
                    }
                }
            }
        }
    }

    /** A touch picks the page under it, from the first thumbnail to the last, whatever page is shown. */
    @Test
    public void touchingAThumbnailShowsItsPage() throws Exception {
        File file = new File(AppRun.app().getFilesDir(), "five.pdf");
        try (PDDocument pdf = new PDDocument()) {
            for (int i = 0; i < 5; i++) {
                pdf.addPage(new PDPage());
            }
            pdf.save(file);
        }
        Intent intent = PdfActivityIntentBuilder.fromUri(AppRun.app(), Uri.fromFile(file))
                .configuration(new PdfActivityConfiguration.Builder(AppRun.app()).build()).build();
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        try {
            View root = controller.get().getWindow().getDecorView();
            StaticThumbnailBar[] bar = new StaticThumbnailBar[1];
            assertTrue("a bar with all five thumbnails", AppRun.waitFor(() -> AppRun.find(root, view -> view instanceof DocumentView) != null
                    && (bar[0] = (StaticThumbnailBar) AppRun.find(root, view -> view instanceof StaticThumbnailBar)) != null
                    && bar[0].getChildCount() >= 5 && bar[0].getWidth() > 0, 10_000));
            DocumentView pages = (DocumentView) AppRun.find(root, view -> view instanceof DocumentView);

            List<Integer> picked = new ArrayList<>();
            for (int page : new int[] {2, 0, 3, 1, 4}) {
                View thumbnail = bar[0].getChildAt(page);
                float x = (thumbnail.getLeft() + thumbnail.getRight()) / 2f;
                float y = (thumbnail.getTop() + thumbnail.getBottom()) / 2f;
                long now = SystemClock.uptimeMillis();
                bar[0].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                bar[0].dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                AppRun.waitFor(() -> pages.getPage() == page && pages.getPageView(page) != null, 5_000);
                picked.add(pages.getPage());
            }
            assertEquals(Arrays.asList(2, 0, 3, 1, 4), picked);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
