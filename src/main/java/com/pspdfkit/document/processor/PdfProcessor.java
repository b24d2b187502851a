/*
 * Builds a PDF from a task's new pages with PDFBox and saves it in one go. After the licence
 * check, each page takes its size from the task. Each of the page's images is compressed to JPEG,
 * embedded, and drawn into its rect. The document is saved only once all pages are drawn.
 */
package com.pspdfkit.document.processor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.utils.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Writes the document a task describes into a file. Creating a PDF is a licensed feature: without it
 * in the licence, processing throws {@link InvalidPSPDFKitLicenseException}.
 */
public final class PdfProcessor {
    private PdfProcessor() {
    }

    /**
     * Writes the task's pages into the output file, blocking until done.
     *
     * @throws InvalidPSPDFKitLicenseException when the licence lacks PDF creation.
     * @throws PdfProcessorException when the file can't be written.
     */
    public static void processDocument(@NonNull PdfProcessorTask task, @NonNull File outputFile) {
        // The check runs before any document is built, so nothing is written when the feature is
        // missing.
        if (!ServiceLocator.getFeatureLicenseChecker().hasPdfCreation()) {
            throw new InvalidPSPDFKitLicenseException("Creating a PDF requires the PDF creation feature in your license!");
        }
        try (PDDocument document = new PDDocument()) {
            for (NewPage newPage : task.getNewPages()) {
                Size size = newPage.getPageSize();
                PDPage page = new PDPage(new PDRectangle(size.width, size.height));
                document.addPage(page);
                // Each page gets its own content stream, which is closed before the next page
                // starts and before the save, so its drawing operators are written into the page.
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    for (PageImage image : newPage.getImages()) {
                        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                        // Compressed at quality 95, and the JPEG bytes are embedded as an image
                        // object owned by this document.
                        image.getBitmap().compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
                        PDImageXObject xObject = JPEGFactory.createFromByteArray(document, jpeg.toByteArray());
                        RectF position = image.getPosition();
                        // PDF y grows upward. For top 700 and bottom 500, the image is drawn from
                        // y 500 with height |500 - 700| = 200, whichever way round the rect was
                        // given.
                        float bottom = Math.min(position.top, position.bottom);
                        content.drawImage(xObject, position.left, bottom, position.width(), Math.abs(position.height()));
                    }
                }
            }
            document.save(outputFile);
        } catch (IOException e) {
            // PDFBox I/O failures become the unchecked processor exception, keeping the original
            // error as the cause.
            throw new PdfProcessorException("Couldn't write the document to " + outputFile, e);
        }
    }
}
