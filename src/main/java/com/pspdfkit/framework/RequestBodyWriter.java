/*
 * Copies a request body from an Okio source into a sink, reading until the source is exhausted.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;

import java.io.IOException;

import okio.BufferedSink;
import okio.Source;

/**
 * Writes the bodies of the SDK's HTTP requests (ByteArrayRequestBody): streams a body's source
 * into the request's sink.
 */
class RequestBodyWriter {

    /** Streams the whole source into the sink, and closes the source. */
    void write(@NonNull Source source, @NonNull BufferedSink sink) throws IOException {
        try {
            sink.writeAll(source);
        } finally {
            // The source is closed even when writing fails; the sink stays open for whoever owns
            // it.
            source.close();
        }
    }
}
