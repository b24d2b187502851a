/*
 * Reads a rectangle kept as a flatbuffer struct of four floats; __assign points it at a buffer
 * position, and the accessors read from that position.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.Struct;

import java.nio.ByteBuffer;

/**
 * Flatbuffer struct of a rectangle's four coordinates, as FrameworkUtilsKt.writeRect stores them
 * (the builder writes backwards, so the memory order is left, bottom, right, top).
 */
public final class RectCoordinates extends Struct {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public RectCoordinates __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public float left() {
        // Each float takes 4 bytes, so the fields sit at offsets 0, 4, 8 and 12 from bb_pos.
        return bb.getFloat(bb_pos);
    }

    public float bottom() {
        return bb.getFloat(bb_pos + 4);
    }

    public float right() {
        return bb.getFloat(bb_pos + 8);
    }

    public float top() {
        return bb.getFloat(bb_pos + 12);
    }
}
