// Stand-in for the PDF engine's native print processor. The print output is a real PDF: Apache PDFBox
// copies the chosen pages of the source file into a new document, which is written to the sink.
package com.pspdfkit.framework.jni;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NativePrintProcessor {
    private NativePrintProcessor() {
    }

    public static void asyncGenerateToDataSink(NativePrintConfiguration config, NativeProcessorDelegate delegate, NativeDataSink sink) {
        NativeDocument document = config.getDocument();
        try (PDDocument source = PDDocument.load(new File(document.getFilePath()),
                document.getPassword() == null ? "" : document.getPassword());
             PDDocument output = new PDDocument()) {
            List<Integer> pages = new ArrayList<>(config.getPagesToPrint());
            Collections.sort(pages);
            int done = 0;
            for (int pageIndex : pages) {
                if (delegate.isCanceled()) {
                    delegate.error(NativeProcessorErrorType.CANCELLED, "Printing was cancelled.");
                    return;
                }
                if (pageIndex < 0 || pageIndex >= source.getNumberOfPages()) {
                    continue;
                }
                output.importPage(source.getPage(pageIndex));
                delegate.progress(done++, pages.size());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            output.save(bytes);
            if (!sink.writeData(bytes.toByteArray()) || !sink.finish()) {
                delegate.error(NativeProcessorErrorType.OUTPUT_NOT_WRITABLE, "Couldn't write the print output.");
                return;
            }
            delegate.completion(true, null);
        } catch (Exception e) {
            delegate.error(NativeProcessorErrorType.INPUT_NOT_READABLE, String.valueOf(e.getMessage()));
        }
    }
}
