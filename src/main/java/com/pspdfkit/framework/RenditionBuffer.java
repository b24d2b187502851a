/*
 * Reads a rendition action from a flatbuffer: each accessor looks up its field in the table's
 * vtable and falls back to a default when the field was never written.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table of a rendition action: the operation, the screen annotation and the JavaScript to run.
 */
public final class RenditionBuffer extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public RenditionBuffer __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public byte operationType() {
        int o = __offset(4);
        // An unwritten operation type reads as 0.
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public AnnotationReferenceBuffer annotation() {
        return annotation(new AnnotationReferenceBuffer());
    }

    public AnnotationReferenceBuffer annotation(AnnotationReferenceBuffer obj) {
        int o = __offset(6);
        // An unwritten annotation gives null; the overload taking an object refills that object in
        // place, so repeated reads need not allocate.
        return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null;
    }

    public String javaScript() {
        int o = __offset(8);
        // An unwritten script gives null, not an empty string.
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
