/*
 * Reads a table in place from a ByteBuffer. __assign points the object at a table position, and
 * each accessor finds its field through the vtable, so one object can be reused for many tables.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table pairing a trigger event code (slot 0) with its action (slot 1).
 */
public final class TriggerActionData extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public TriggerActionData __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public short trigger() {
        int o = __offset(4);
        // A zero vtable offset means the field was never written, so the trigger reads as 0.
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public ActionBuffer action() {
        return action(new ActionBuffer());
    }

    public ActionBuffer action(ActionBuffer obj) {
        int o = __offset(6);
        // Returns null when absent; passing an existing obj reuses it instead of allocating.
        return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null;
    }

    public static void start(FlatBufferBuilder builder) {
        builder.startTable(2);
    }
}
