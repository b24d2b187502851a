package com.calrizo.calrizo.ui.utils.glideutils;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.q.j.h_2;

/**
 * The target must wrap an ImageView, otherwise the casts throw ClassCastException.
 */
public class SvgRequestListener implements com.bumptech.glide.q.e_2<PictureDrawable> {

    @Override
    public boolean a(GlideException e, Object model, h_2<PictureDrawable> target, boolean isFirstResource) {
        ImageView view = (ImageView) ((com.bumptech.glide.q.j.e_2) target).o();
        // Failure puts the view back to no layer.
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean b(PictureDrawable resource, Object model, h_2<PictureDrawable> target,
                   com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        ImageView view = (ImageView) ((com.bumptech.glide.q.j.e_2) target).o();
        // Success sets a software layer for drawing the PictureDrawable.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
