/*
 * Subclass of Glide's RequestOptions whose chained setters return GlideRequestOptions. An options
 * chain built here can be passed to GlideRequestBuilder.apply or stored by
 * GlideRequestManager.setRequestOptions without losing its type. Each override calls the
 * superclass and casts the result or returns this. The casts rely on the superclass returning this
 * object or, when auto-cloning is on, a clone of the same runtime class. The class is final, so
 * that runtime class is always exactly this one.
 */
package com.calrizo.calrizo.ui.utils.glideutils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable{

    /**
     * New instances start with Glide's defaults and are unlocked.
     */
    public GlideRequestOptions() {
        super();
    }

    @Override
    public GlideRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions)super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions)super.optionalCircleCrop();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions)super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        // Pixel size for the load. It replaces the target's measured size wherever these options
        // are applied.
        return (GlideRequestOptions)super.override(width, height);
    }

    @Override
    public GlideRequestOptions placeholder(int i) {
        return (GlideRequestOptions)super.placeholder(i);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions)super.priority(priority);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y y) {
        // The value type is bound to the Option's type parameter at compile time.
        return (GlideRequestOptions)super.set(option, y);
    }

    @Override
    public GlideRequestOptions signature(Key value) {
        return (GlideRequestOptions)super.signature(value);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions)super.skipMemoryCache(skip);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions)super.transform(transformation);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (GlideRequestOptions)super.useAnimationPool(useAnimationPool);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> o) {
        // Copies every value set in o onto this instance; for options set on both, the value from
        // o wins.
        return (GlideRequestOptions)super.apply(o);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // After autoClone, each setter on locked options works on a copy and leaves this instance
        // as it is.
        return (GlideRequestOptions)super.autoClone();
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions)super.centerCrop();
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions)super.centerInside();
    }

    @Override
    public GlideRequestOptions clone() {
        // The copy starts unlocked, so it can be changed even when this instance is locked.
        return (GlideRequestOptions)super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> clazz) {
        return (GlideRequestOptions)super.decode(clazz);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
        return (GlideRequestOptions)super.diskCacheStrategy(value);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy value) {
        return (GlideRequestOptions)super.downsample(value);
    }

    @Override
    public GlideRequestOptions error(int i) {
        return (GlideRequestOptions)super.error(i);
    }

}
