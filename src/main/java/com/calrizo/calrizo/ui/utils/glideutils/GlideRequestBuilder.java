package com.calrizo.calrizo.ui.utils.glideutils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.g_2;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.load.resource.bitmap.l;

/**
 * Follows the same pattern as GlideRequestOptions: overrides narrow the return type so chains stay
 * typed as GlideRequestBuilder.
 */
public class GlideRequestBuilder<TranscodeType> extends i<TranscodeType> implements Cloneable {
    /**
     * Package-private; instances are made in GlideRequestManager.f.
     */
    GlideRequestBuilder(com.bumptech.glide.c_2 glide, j requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * A0, B0, E0 and n0 return this after the super call instead of casting its result. The other
     * overrides cast what super returns.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> A0(Object model) {
        super.A0(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> B0(String model) {
        super.B0(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.q.a_2<?> o) {
        return (GlideRequestBuilder) super.a(o);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g(Class<?> clazz) {
        return (GlideRequestBuilder) super.g(clazz);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i(com.bumptech.glide.load.engine.j value) {
        return (GlideRequestBuilder) super.i(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j(l value) {
        return (GlideRequestBuilder) super.j(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k(int i) {
        return (GlideRequestBuilder) super.k(i);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> S() {
        return (GlideRequestBuilder) super.S();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> U() {
        return (GlideRequestBuilder) super.U();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> V() {
        return (GlideRequestBuilder) super.V();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Y(int width, int height) {
        return (GlideRequestBuilder) super.Y(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Z(int i) {
        return (GlideRequestBuilder) super.Z(i);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0(g_2 priority) {
        return (GlideRequestBuilder) super.a0(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> e0(com.bumptech.glide.load.g_2<Y> option, Y y) {
        return (GlideRequestBuilder) super.e0(option, y);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f0(com.bumptech.glide.load.f_2 value) {
        return (GlideRequestBuilder) super.f0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g0(float sizeMultiplier) {
        return (GlideRequestBuilder) super.g0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h0(boolean useAnimationPool) {
        return (GlideRequestBuilder) super.h0(useAnimationPool);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(com.bumptech.glide.load.l<Bitmap> transformation) {
        return (GlideRequestBuilder) super.i0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> E0(k<?, ? super TranscodeType> transitionOptions) {
        super.E0(transitionOptions);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> m0(boolean isTransformationRequired) {
        return (GlideRequestBuilder) super.m0(isTransformationRequired);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n0(com.bumptech.glide.q.e_2<TranscodeType> requestListener) {
        super.n0(requestListener);
        return this;
    }
}
