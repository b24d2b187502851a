package com.calrizo.calrizo.ui.utils.glideutils;

import com.bumptech.glide.load.engine.u;
import com.bumptech.glide.load.j;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements j<InputStream, SVG> {

    /**
     * Accepts every stream, so a bad document surfaces as an error from b instead.
     */
    @Override
    public boolean a(InputStream source, com.bumptech.glide.load.h_2 options) {
        return true;
    }

    @Override
    public u<SVG> b(InputStream source, int width, int height, com.bumptech.glide.load.h_2 options)
            throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // Integer.MIN_VALUE marks a dimension with no requested size, which is left unset.
            // Width and height are applied independently.
            if (width != Integer.MIN_VALUE) {
                svg.q(width);
            }
            if (height != Integer.MIN_VALUE) {
                svg.p(height);
            }
            return new com.bumptech.glide.load.n.b_2<>(svg);
        } catch (SVGParseException ex) {
            // SVGParseException is wrapped in IOException to fit the declared throws clause, and
            // kept as the cause.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
