/*
 * App-wide Glide module that lets Glide load SVG. Streams are decoded into SVG by SvgDecoder, and
 * SVG is transcoded into PictureDrawable by SvgDrawableTranscoder.
 */
package com.calrizo.calrizo.ui.utils.glideutils;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public class SvgModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide modules declared in the manifest are not read, so this module's registrations are
        // the only ones applied.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        // append places this decoder after the InputStream decoders already registered. It forms
        // the route Glide uses for requests whose resource class is PictureDrawable.
        registry.append(InputStream.class, SVG.class, new SvgDecoder());
    }

}
