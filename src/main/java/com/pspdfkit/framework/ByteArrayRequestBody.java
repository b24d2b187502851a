/*
 * Wraps a byte array as an OkHttp request body whose media type and content are fixed at
 * construction. Writing is handed to the owning RequestBodyWriter, which gets an Okio source over
 * the whole array plus the destination sink.
 */
package com.pspdfkit.framework;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

class ByteArrayRequestBody extends RequestBody {
    final MediaType contentType;
    final byte[] content;
    final RequestBodyWriter owner;

    ByteArrayRequestBody(RequestBodyWriter requestBodyWriter, MediaType mediaType, byte[] bytes) {
        this.owner = requestBodyWriter;
        this.contentType = mediaType;
        this.content = bytes;
    }

    @Override
    public long contentLength() {
        // Reports the exact array length up front, so OkHttp knows the body size before writing.
        return (long) this.content.length;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        this.owner.write(Okio.source(new ByteArrayInputStream(this.content, 0, this.content.length)), sink);
    }
}
