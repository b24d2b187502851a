/*
 * Reads and writes a two-field flatbuffer table: field 0 holds the action name as a string offset,
 * field 1 a short code. __assign points the object at a table in a buffer so one instance can be
 * reused across tables, and write builds a new table and returns its offset.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table of a named action: the action's name and its code.
 */
public final class NamedActionBuffer extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public NamedActionBuffer __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public String namedAction() {
        int o = __offset(4);
        // Vtable offset 4 is field 0; a missing field reads as null.
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public short namedActionCode() {
        int o = __offset(6);
        // An absent code reads as 0, the same default write passes, so a code of 0 is not stored
        // and still reads back as 0.
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    /**
     * The name string must already be created in the builder, since flatbuffers does not allow
     * building other objects while a table is open.
     */
    public static int write(FlatBufferBuilder builder, int namedActionOffset, short namedActionCode) {
        builder.startTable(2);
        builder.addOffset(0, namedActionOffset, 0);
        builder.addShort(1, namedActionCode, 0);
        return builder.endTable();
    }
}
