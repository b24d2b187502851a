package com.calrizo.calrizo.ui.utils.glideutils;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * Pairs SVG with PictureDrawable through SvgDrawableTranscoder, and InputStream with SVG through
 * SvgDecoder.
 */
public class SvgModule extends com.bumptech.glide.o.a_2 {

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void a(Context context, com.bumptech.glide.c_2 glide, Registry registry) {
        registry.q(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        registry.c(InputStream.class, SVG.class, new SvgDecoder());
    }

}
