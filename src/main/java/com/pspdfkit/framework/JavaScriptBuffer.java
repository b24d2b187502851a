/*
 * Reads and writes a one-field flatbuffer table that holds a JavaScript action's script as a
 * string offset. __assign points this reader at a table in a buffer so one instance can be reused,
 * and write builds the table from a string offset created beforehand.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table of a JavaScript action: the script.
 */
public final class JavaScriptBuffer extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public JavaScriptBuffer __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public String script() {
        int o = __offset(4);
        // A zero vtable offset means the field was never written, so null is returned.
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public static int write(FlatBufferBuilder builder, int scriptOffset) {
        builder.startTable(1);
        builder.addOffset(0, scriptOffset, 0);
        return builder.endTable();
    }
}
