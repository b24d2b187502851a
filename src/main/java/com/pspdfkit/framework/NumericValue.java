/*
 * Reads one 4-byte int from a FlatBuffers buffer at the struct's position. __assign points the
 * same object at a new offset, so one instance can be reused while walking a buffer.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.Struct;

import java.nio.ByteBuffer;

/**
 * Flatbuffer struct holding one integer value, as FrameworkUtilsKt.writeInteger stores it.
 */
public final class NumericValue extends Struct {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public NumericValue __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public int value() {
        return bb.getInt(bb_pos);
    }
}
