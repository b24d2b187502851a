package com.calrizo.calrizo.ui.utils.glideutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.j;
import com.bumptech.glide.n.h_2;
import com.bumptech.glide.n.m;

/**
 * Makes every request builder a GlideRequestBuilder and every options object a
 * GlideRequestOptions.
 */
public class GlideRequestManager extends j {
    public GlideRequestManager(com.bumptech.glide.c_2 glide, h_2 lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> f(Class<ResourceType> resourceClass) {
        // Passes the inherited fields a and b through unchanged.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequestBuilder<Bitmap> i() {
        return (GlideRequestBuilder<Bitmap>) super.i();
    }

    @Override
    public GlideRequestBuilder<Drawable> n() {
        return (GlideRequestBuilder<Drawable>) super.n();
    }

    @Override
    public GlideRequestBuilder<Drawable> s(String model) {
        return (GlideRequestBuilder<Drawable>) super.s(model);
    }

    @Override
    protected void x(com.bumptech.glide.q.f_2 toSet) {
        // Options of any other type are passed to a() on a new GlideRequestOptions, so super.x
        // only ever receives this subclass.
        if (toSet instanceof GlideRequestOptions) {
            super.x(toSet);
        } else {
            super.x(new GlideRequestOptions().a(toSet));
        }
    }
}
