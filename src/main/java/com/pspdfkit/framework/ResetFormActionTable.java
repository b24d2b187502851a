/*
 * Reads a reset-form action from a flatbuffer and builds its field-name vector: the names are a
 * vector of table offsets, the flags an unsigned 32-bit value.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table of a reset-form action: the field names (slot 0) and the flags (slot 1).
 */
public final class ResetFormActionTable extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public ResetFormActionTable __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public FieldNameTable getFormElement(int j) {
        return getFormElement(new FieldNameTable(), j);
    }

    public FieldNameTable getFormElement(FieldNameTable obj, int j) {
        int o = __offset(4);
        // Vector entries are 4-byte offsets, so element j sits at j*4 and is followed to its
        // table; j is not checked against getFieldCount.
        return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public int getFieldCount() {
        int o = __offset(4);
        return o != 0 ? __vector_len(o) : 0;
    }

    public long getFlags() {
        int o = __offset(6);
        // The stored int is masked to unsigned, so a stored -1 reads as 4294967295.
        return o != 0 ? (long) bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L;
    }

    public static int createFieldNamesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        // A flatbuffer grows backwards, so adding the offsets last to first keeps them in their
        // given order; the name tables must already be built.
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
