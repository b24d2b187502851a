/*
 * Reads and writes a one-field flatbuffer table that holds a launch action's file name as a string
 * offset. __assign points the reader at a table position so one instance can be reused, and write
 * builds the table from an offset created beforehand.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table of a launch action: the file to open.
 */
public final class LaunchBuffer extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public LaunchBuffer __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public String fileName() {
        int o = __offset(4);
        // Returns null when the field was never written to the table.
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public static int write(FlatBufferBuilder builder, int fileNameOffset) {
        builder.startTable(1);
        builder.addOffset(0, fileNameOffset, 0);
        return builder.endTable();
    }
}
