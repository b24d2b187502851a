/*
 * Reads and writes a one-field flatbuffer table holding a go-to action's target page.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table of a go-to action: the target page index.
 */
public final class GoToBuffer extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public GoToBuffer __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public long pageIndex() {
        int o = __offset(4);
        // The stored 32-bit value is read as unsigned, so bits 0xFFFFFFFF come back as
        // 4294967295L, not -1. If the field is absent, the result is 0.
        return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L;
    }

    public static int write(FlatBufferBuilder builder, int pageIndex) {
        builder.startTable(1);
        // Slot 0 is the field at vtable offset 4 that pageIndex() reads. Because 0 is also the
        // default, the builder leaves the field out, and the reader still gets 0.
        builder.addInt(0, pageIndex, 0);
        return builder.endTable();
    }
}
