/*
 * Reads a submit-form action out of a flatbuffer: the url, a vector of FieldNameTable offsets and
 * a long of flags. Missing fields read as null, 0 or an empty count. The static helper builds the
 * field-name vector for a FlatBufferBuilder.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table of a submit-form action: the url (slot 0), the field names (slot 1) and the flags (slot 2).
 */
public final class SubmitFormActionTable extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public SubmitFormActionTable __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public String getUrl() {
        // Vtable offsets are 4 + 2 × slot, so 4 is slot 0; an offset of 0 means the field is
        // absent, and null is returned.
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public FieldNameTable getFormElement(int j) {
        return getFormElement(new FieldNameTable(), j);
    }

    public FieldNameTable getFormElement(FieldNameTable obj, int j) {
        int o = __offset(6);
        // Each element is a 4-byte offset, which __indirect follows to the j-th table. j must be
        // below getFieldCount().
        return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public int getFieldCount() {
        int o = __offset(6);
        return o != 0 ? __vector_len(o) : 0;
    }

    public long getFlags() {
        int o = __offset(8);
        // Absent flags read as 0.
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public static int createFieldNamesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        // FlatBufferBuilder writes back to front, so adding the offsets from last to first leaves
        // them in their given order.
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
