package com.calrizo.calrizo.ui.utils.glideutils;

import android.graphics.Bitmap;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.load.l;

/**
 * Each override only narrows the return type, so chained calls keep yielding GlideRequestOptions.
 * Most cast the result of the super call.
 */
public final class GlideRequestOptions extends com.bumptech.glide.q.f_2 implements Cloneable{

    public GlideRequestOptions() {
        super();
    }

    @Override
    public GlideRequestOptions R() {
        // Unlike the other overrides, this one ignores the super result and returns this instance.
        super.R();
        return this;
    }

    @Override
    public GlideRequestOptions S() {
        return (GlideRequestOptions)super.S();
    }

    @Override
    public GlideRequestOptions U() {
        return (GlideRequestOptions)super.U();
    }

    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions)super.V();
    }

    @Override
    public GlideRequestOptions Y(int width, int height) {
        return (GlideRequestOptions)super.Y(width, height);
    }

    @Override
    public GlideRequestOptions Z(int i) {
        return (GlideRequestOptions)super.Z(i);
    }

    @Override
    public GlideRequestOptions a0(g_2 priority) {
        return (GlideRequestOptions)super.a0(priority);
    }

    @Override
    public <Y> GlideRequestOptions e0(com.bumptech.glide.load.g_2<Y> option, Y y) {
        return (GlideRequestOptions)super.e0(option, y);
    }

    @Override
    public GlideRequestOptions f0(com.bumptech.glide.load.f_2 value) {
        return (GlideRequestOptions)super.f0(value);
    }

    @Override
    public GlideRequestOptions g0(float sizeMultiplier) {
        return (GlideRequestOptions)super.g0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions h0(boolean useAnimationPool) {
        return (GlideRequestOptions)super.h0(useAnimationPool);
    }

    @Override
    public GlideRequestOptions i0(l<Bitmap> transformation) {
        return (GlideRequestOptions)super.i0(transformation);
    }

    @Override
    public GlideRequestOptions m0(boolean isTransformationRequired) {
        return (GlideRequestOptions)super.m0(isTransformationRequired);
    }

    @Override
    public GlideRequestOptions a(com.bumptech.glide.q.a_2<?> o) {
        return (GlideRequestOptions)super.a(o);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions)super.b();
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions)super.c();
    }

    @Override
    public GlideRequestOptions d() {
        return (GlideRequestOptions)super.d();
    }

    /**
     * The narrowed return type lets a copy be configured as GlideRequestOptions without a cast at
     * the call site.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions)super.clone();
    }

    @Override
    public GlideRequestOptions g(Class<?> clazz) {
        return (GlideRequestOptions)super.g(clazz);
    }

    @Override
    public GlideRequestOptions i(j value) {
        return (GlideRequestOptions)super.i(value);
    }

    @Override
    public GlideRequestOptions j(com.bumptech.glide.load.resource.bitmap.l value) {
        return (GlideRequestOptions)super.j(value);
    }

    @Override
    public GlideRequestOptions k(int i) {
        return (GlideRequestOptions)super.k(i);
    }

}
