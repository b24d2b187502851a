package com.pspdfkit.framework.views.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;

import com.calrizo.calrizo.AppRun;
import com.pspdfkit.configuration.PdfActivityConfiguration;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.framework.ui.dialog.signatures.SignatureView;
import com.pspdfkit.framework.ui.documentinfo.DocumentInfoGroup;
import com.pspdfkit.framework.ui.documentinfo.PageBindingItem;
import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.PdfActivity;
import com.pspdfkit.ui.PdfActivityIntentBuilder;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * The document view's page layout as the app's viewer uses it (pages side by side, one at a time):
 * each page, whatever its size, is fitted into the view keeping its proportions, centred, unzoomed,
 * and it is the only visible page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentViewTest {

    private static final PDRectangle[] SIZES = {
            new PDRectangle(612, 792),  // portrait letter
            new PDRectangle(792, 612),  // landscape
            new PDRectangle(200, 800),  // a tall strip
            new PDRectangle(300, 300),  // a square
    };

    @Test
    public void pagesOfDifferentSizesAreEachFittedCentredAndShownAlone() throws Exception {
        File file = new File(AppRun.app().getFilesDir(), "sizes.pdf");
        try (PDDocument pdf = new PDDocument()) {
            for (PDRectangle size : SIZES) {
                pdf.addPage(new PDPage(size));
            }
            pdf.save(file);
        }
        Intent intent = PdfActivityIntentBuilder.fromUri(AppRun.app(), Uri.fromFile(file))
                .configuration(new PdfActivityConfiguration.Builder(AppRun.app()).build()).build();
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        try {
            PdfActivity viewer = controller.get();
            View root = viewer.getWindow().getDecorView();
            assertTrue("the document is laid out", AppRun.waitFor(() -> AppRun.find(root, view -> view instanceof DocumentView) != null
                    && ((DocumentView) AppRun.find(root, view -> view instanceof DocumentView)).getPageView(0) != null, 10_000));
            DocumentView pages = (DocumentView) AppRun.find(root, view -> view instanceof DocumentView);
            int width = pages.getWidth();
            int height = pages.getHeight();

            for (int page = SIZES.length - 1; page >= 0; page--) {
                final int index = page;
                viewer.getPdfFragment().setPageIndex(index);
                assertTrue("page " + index + " shown", AppRun.waitFor(() -> pages.getPage() == index && pages.getPageView(index) != null, 10_000));
                View shown = pages.getPageView(index);
                String what = "page " + index + " (" + SIZES[index].getWidth() + "x" + SIZES[index].getHeight() + ") in "
                        + width + "x" + height + ": " + shown.getWidth() + "x" + shown.getHeight()
                        + " at " + (shown.getLeft() - pages.getScrollX()) + "," + (shown.getTop() - pages.getScrollY());

                assertTrue(what, shown.getWidth() <= width + 1 && shown.getHeight() <= height + 1);
                assertTrue("fills the width or the height: " + what,
                        Math.abs(shown.getWidth() - width) <= 1 || Math.abs(shown.getHeight() - height) <= 1);
                float ratio = SIZES[index].getWidth() / SIZES[index].getHeight();
                assertEquals("keeps its proportions: " + what, ratio, shown.getWidth() / (float) shown.getHeight(), 0.02f * ratio);
                assertEquals("centred across: " + what, (width - shown.getWidth()) / 2f, shown.getLeft() - pages.getScrollX(), 1.5f);
                assertEquals("centred down: " + what, (height - shown.getHeight()) / 2f, shown.getTop() - pages.getScrollY(), 1.5f);
                assertEquals(what, 1f, pages.getZoomScale(index), 0.0001f);
                assertEquals(what, Collections.singletonList(index), pages.getVisiblePages());
            }
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A signature set after another of the same size shows alone, as it does in a fresh view. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSignatureReplacingOneOfTheSameSizeShowsAlone() {
        Signature falling = signature(0, 50, 100, 0);
        Signature rising = signature(0, 0, 100, 50);
        Bitmap alone = drawn(rising);
        assertFalse("the two signatures differ", alone.sameAs(drawn(falling)));
        assertTrue(alone.sameAs(drawn(falling, rising)));
    }

    private static Signature signature(float x0, float y0, float x1, float y1) {
        PointF[] line = new PointF[5];
        for (int i = 0; i < line.length; i++) {
            line[i] = new PointF(x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        }
        return new Signature(Collections.singletonList(Arrays.asList(line)), Color.BLACK, 4, null, null);
    }

    private static Bitmap drawn(Signature... signatures) {
        SignatureView view = new SignatureView(AppRun.app());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
        for (Signature signature : signatures) {
            view.setSignature(signature);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The page binding the user picks is the one a parcelled document info group holds. */
    @Test
    public void aChosenPageBindingSurvivesTheParcel() {
        PageBindingItem item = new PageBindingItem(AppRun.app(), PageBinding.LEFT_EDGE);
        item.setPageBinding(PageBinding.RIGHT_EDGE);
        Parcel parcel = Parcel.obtain();
        new DocumentInfoGroup(DocumentInfoGroup.GroupType.CONTENT, "Content", 0, Collections.singletonList(item)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DocumentInfoGroup restored = DocumentInfoGroup.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(PageBinding.RIGHT_EDGE, PageBinding.valueOf(restored.getItems().get(0).getValue()));
    }
}
