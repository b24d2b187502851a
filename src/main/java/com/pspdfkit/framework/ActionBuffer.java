/*
 * Reads an action from a flatbuffer: the accessors follow vtable offsets to each field and give a
 * default when a field is absent, and createSubActionsVector builds the sub-action vector when
 * writing.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * An action as stored in a flatbuffer: its type code (slot 0), the action table of that type (slot 3) and its sub-actions (slot 4).
 */
public final class ActionBuffer extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public ActionBuffer __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public short type() {
        // Vtable offset 4 is field slot 0; an absent field reads as 0.
        int o = __offset(4);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    /** Reads the stored action table into obj, which must be the table class of type(). */
    public Table read(Table obj) {
        int o = __offset(10);
        return o != 0 ? __union(obj, o + bb_pos) : null;
    }

    public ActionBuffer subActions(int j) {
        return subActions(new ActionBuffer(), j);
    }

    public ActionBuffer subActions(ActionBuffer obj, int j) {
        int o = __offset(12);
        // Each vector entry is a 4-byte offset that __indirect follows to the sub-action table;
        // obj is reused, so a loop needs no new objects, and an absent vector gives null.
        return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public int subActionsLength() {
        int o = __offset(12);
        return o != 0 ? __vector_len(o) : 0;
    }

    public static int createSubActionsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        // Entries are added last to first because the builder writes back to front, so the
        // finished vector keeps the order of data.
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
