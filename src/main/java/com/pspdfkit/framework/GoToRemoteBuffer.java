/*
 * Reads and writes a two-slot flatbuffer table for a go-to-remote action. Slot 0 holds the other
 * PDF's path (vtable offset 4) and slot 1 the page index (offset 6). An absent path reads as null
 * and an absent page as 0.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table of a go-to-remote action: the path of the other PDF and the page index in it.
 */
public final class GoToRemoteBuffer extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public GoToRemoteBuffer __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public String pdfPath() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public long pageIndex() {
        int o = __offset(6);
        return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L;
    }

    /**
     * Build the path string first; its offset is passed in here, because flatbuffers needs nested
     * objects finished before startTable.
     */
    public static int write(FlatBufferBuilder builder, int pdfPathOffset, int pageIndex) {
        builder.startTable(2);
        // The int goes in first and the offset after it; both are four bytes, and each slot number
        // fixes where its field is read.
        builder.addInt(1, pageIndex, 0);
        builder.addOffset(0, pdfPathOffset, 0);
        return builder.endTable();
    }
}
