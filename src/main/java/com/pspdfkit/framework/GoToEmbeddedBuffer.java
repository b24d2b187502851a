/*
 * Reads and writes a flatbuffer table for a go-to-embedded action. It has four slots: new-window
 * flag, PDF path, page index and relation. Slot n is read at vtable offset 4 + 2n, so slots 0 to 3
 * map to offsets 4, 6, 8 and 10. An absent field reads as 0, or as null for the path.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table of a go-to-embedded action: the new-window flag (0 opens a new window), the embedded PDF's path, the page index and the target relation.
 */
public final class GoToEmbeddedBuffer extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public GoToEmbeddedBuffer __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public byte newWindowFlag() {
        int o = __offset(4);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public String pdfPath() {
        int o = __offset(6);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public long pageIndex() {
        int o = __offset(8);
        // Unsigned 32-bit read, as in GoToBuffer: bits 0xFFFFFFFF give 4294967295L.
        return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L;
    }

    public byte relation() {
        int o = __offset(10);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    /**
     * pdfPathOffset must come from a string already built with this builder, before startTable,
     * because flatbuffers does not allow nested objects inside an open table. A value of 0 leaves
     * the path out, and pdfPath() then returns null.
     */
    public static int write(FlatBufferBuilder builder, byte newWindowFlag, int pdfPathOffset, int pageIndex, byte relation) {
        builder.startTable(4);
        // Fields are added largest first: the int and the offset, then the bytes. This keeps
        // padding down. The slot numbers, not the order of the add calls, decide where each field
        // is read.
        builder.addInt(2, pageIndex, 0);
        builder.addOffset(1, pdfPathOffset, 0);
        builder.addByte(3, relation, 0);
        builder.addByte(0, newWindowFlag, 0);
        return builder.endTable();
    }
}
