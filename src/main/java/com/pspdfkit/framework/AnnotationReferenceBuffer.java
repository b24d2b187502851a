/*
 * Reads and writes a FlatBuffers table with four fields that identify an annotation. __assign
 * points the object at a table position in a ByteBuffer so one instance can be reused for many
 * tables. The accessors then look up each field through the table's vtable. Fields left out when
 * writing read back as null for the name and 0 for the numbers.
 */
package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table that names an annotation (or form field): field name, object number, generation number and page index.
 */
public final class AnnotationReferenceBuffer extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public AnnotationReferenceBuffer __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public String fieldName() {
        // Vtable slot 4 is field 0. A zero offset means the field is absent, and then the name is
        // null.
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public int objectNumber() {
        int o = __offset(6);
        // Absent numeric fields read as 0, the same default write passes, so an explicit 0 and a
        // missing field look identical.
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public int generationNumber() {
        int o = __offset(8);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public int pageIndex() {
        int o = __offset(10);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    /**
     * fieldNameOffset must come from a string created on the same builder before this call,
     * because FlatBuffers forbids creating objects while a table is under construction.
     */
    public static int write(FlatBufferBuilder builder, int fieldNameOffset, int objectNumber, int generationNumber, int pageIndex) {
        // Four field slots are reserved, matching the four field indices 0 to 3 added below.
        builder.startTable(4);
        builder.addInt(3, pageIndex, 0);
        builder.addInt(2, generationNumber, 0);
        builder.addInt(1, objectNumber, 0);
        // Adding the fields in reverse index order is the usual generated FlatBuffers order. A
        // value equal to its default of 0 is not stored.
        builder.addOffset(0, fieldNameOffset, 0);
        return builder.endTable();
    }
}
