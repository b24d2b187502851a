package com.calrizo.calrizo.ui.utils.glideutils;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.engine.u;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements com.bumptech.glide.load.n.h.e_2<SVG, PictureDrawable> {

    @Override
    public u<PictureDrawable> a(u<SVG> toTranscode, com.bumptech.glide.load.h_2 options) {
        SVG svg = toTranscode.get();
        // A fresh Picture is rendered on every transcode, and the drawable replays it when drawn.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new com.bumptech.glide.load.n.b_2<>(drawable);
    }
}
