/*
 * A FlatBuffers table accessor: __assign points it at a table in a buffer and getFieldName reads
 * the name string. createFieldName writes a four-field table (name offset, object number,
 * generation number, page index) and returns its offset.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table naming one form field of a form action: its name and the object reference numbers.
 */
public final class FieldNameTable extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public FieldNameTable __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public String getFieldName() {
        // Slot 0's vtable entry is at offset 4; a result of 0 means the name was never written, so
        // null is returned.
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public static int createFieldName(FlatBufferBuilder builder, int fieldNameOffset, int objectNumber, int generationNumber, int pageIndex) {
        builder.startTable(4);
        // Fields go in from the highest slot down; an int equal to its default of 0 is left out of
        // the buffer and reads back as 0.
        builder.addInt(3, pageIndex, 0);
        builder.addInt(2, generationNumber, 0);
        builder.addInt(1, objectNumber, 0);
        builder.addOffset(0, fieldNameOffset, 0);
        return builder.endTable();
    }
}
