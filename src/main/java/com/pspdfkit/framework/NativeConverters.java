/*
 * Static converters between framework types and the engine's JNI types: page box kinds to
 * NativePDFBoxType, and engine rect lists or rect descriptors to new RectF lists.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.jni.NativePDFBoxType;
import com.pspdfkit.framework.jni.NativeRectDescriptor;
import com.pspdfkit.page.PdfBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the engine's types into the framework's and back.
 */
public final class NativeConverters {

    private NativeConverters() {
    }

    @NonNull
    public static NativePDFBoxType toNativeBox(@NonNull PdfBounds bounds) {
        // CROP_BOX and any value not listed map to the crop box.
        switch (bounds) {
            case MEDIA_BOX:
                return NativePDFBoxType.MEDIABOX;
            case BLEED_BOX:
                return NativePDFBoxType.BLEEDBOX;
            case TRIM_BOX:
                return NativePDFBoxType.TRIMBOX;
            case ART_BOX:
                return NativePDFBoxType.ARTBOX;
            case CROP_BOX:
            default:
                return NativePDFBoxType.CROPBOX;
        }
    }

    /** A copy of the engine's rect list, so later changes on either side don't reach the other. */
    @NonNull
    public static List<RectF> toRectList(@NonNull List<RectF> nativeRects) {
        // Sized to the input up front; an empty input gives an empty list.
        List<RectF> rects = new ArrayList<>(nativeRects.size());
        for (RectF rect : nativeRects) {
            rects.add(new RectF(rect));
        }
        return rects;
    }

    /** The rects of the given text descriptors, in their order. */
    @NonNull
    public static List<RectF> rectsFromDescriptors(@NonNull List<NativeRectDescriptor> descriptors) {
        List<RectF> rects = new ArrayList<>(descriptors.size());
        for (NativeRectDescriptor descriptor : descriptors) {
            // Copied from the descriptor's rect, so the result holds no reference to the
            // descriptors' own RectF objects.
            rects.add(new RectF(descriptor.getRect()));
        }
        return rects;
    }
}
