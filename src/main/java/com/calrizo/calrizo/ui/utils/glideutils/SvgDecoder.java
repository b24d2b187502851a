/*
 * Glide decoder that parses an InputStream into an AndroidSVG SVG document and sizes it to the
 * requested dimensions. SvgModule appends it to Glide's registry, and SvgDrawableTranscoder turns
 * its result into a drawable.
 */
package com.calrizo.calrizo.ui.utils.glideutils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    /**
     * Accepts every stream, so a bad document surfaces as an error from decode instead.
     */
    @Override
    public boolean handles(InputStream source, Options options) {
        return true;
    }

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height, Options options)
            throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, meaning no size was requested; in
            // that case the document keeps its own size.
            if (width != Integer.MIN_VALUE) {
                svg.setDocumentWidth(width);
            }
            if (height != Integer.MIN_VALUE) {
                svg.setDocumentHeight(height);
            }
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            // Parse failures become IOException, the type the decoder contract declares, so Glide
            // reports a failed load and calls listeners' onLoadFailed.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
