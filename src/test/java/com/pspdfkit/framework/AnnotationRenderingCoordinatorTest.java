package com.pspdfkit.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

import com.calrizo.calrizo.AppRun;
import com.pspdfkit.annotations.NoteAnnotation;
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
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnnotationRenderingCoordinatorTest {

    /** A refresh that asks for the page to be rendered again tells the page's render listener. */
    @Test
    public void aRefreshOfTheShownPageAsksForARender() throws Exception {
        File file = new File(AppRun.app().getFilesDir(), "note.pdf");
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage());
            pdf.save(file);
        }
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class,
                PdfActivityIntentBuilder.fromUri(AppRun.app(), Uri.fromFile(file))
                        .configuration(new PdfActivityConfiguration.Builder(AppRun.app()).build()).build()).setup();
        try {
            View root = controller.get().getWindow().getDecorView();
            assertTrue(AppRun.waitFor(() -> AppRun.find(root, view -> view instanceof DocumentView) != null
                    && ((DocumentView) AppRun.find(root, view -> view instanceof DocumentView)).getPageView(0) != null, 10_000));
            PageView page = ((DocumentView) AppRun.find(root, view -> view instanceof DocumentView)).getPageView(0);
            AnnotationRenderingCoordinator coordinator = page.getAnnotationRenderingCoordinator();
            List<Integer> renders = new ArrayList<>();
            coordinator.attachPage(page.getState(), renders::add);
            coordinator.show();

            coordinator.setUserAnnotations(Collections.singletonList(
                    new NoteAnnotation(0, new RectF(10, 40, 40, 10), "note", null)), true);

            AppRun.waitFor(() -> !renders.isEmpty(), 5_000);
            assertEquals(Collections.singletonList(0), renders);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
