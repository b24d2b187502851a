/*
 * Adapts an OutputStream to the engine's sink calls: writeData passes on one chunk at a time and
 * finish closes the stream. An IOException is logged and reported as false instead of being
 * thrown.
 */
package com.pspdfkit.framework.utilities;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.jni.NativeDataSink;
import com.pspdfkit.utils.PdfLog;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A data sink that writes what the engine produces into an output stream, and closes the stream
 * when the engine is done.
 */
public class DataSinkStream extends NativeDataSink {
    @NonNull private final OutputStream outputStream;

    public DataSinkStream(@NonNull OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    @Override
    public boolean writeData(byte[] data) {
        try {
            outputStream.write(data);
            return true;
        } catch (IOException e) {
            PdfLog.e("PSPDFKit.DataSink", e, "Writing to the output stream failed.");
            // Returning false is the only signal the caller gets; the exception itself goes no
            // further than the log.
            return false;
        }
    }

    @Override
    public boolean finish() {
        try {
            // The sink ends the stream's life here, so the stream cannot be written to after
            // finish.
            outputStream.close();
            return true;
        } catch (IOException e) {
            PdfLog.e("PSPDFKit.DataSink", e, "Closing the output stream failed.");
            return false;
        }
    }
}
