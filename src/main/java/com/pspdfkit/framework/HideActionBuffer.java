package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Flatbuffer table of a hide action: the targets (slot 0) and whether to hide or show them (slot 1, true by default).
 */
public final class HideActionBuffer extends Table {
    public void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    public HideActionBuffer __assign(int _i, ByteBuffer _bb) {
        __init(_i, _bb);
        return this;
    }

    public AnnotationReferenceBuffer annotationReference(int j) {
        return annotationReference(new AnnotationReferenceBuffer(), j);
    }

    public AnnotationReferenceBuffer annotationReference(AnnotationReferenceBuffer obj, int j) {
        int o = __offset(4);
        return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public int annotationReferencesLength() {
        int o = __offset(4);
        return o != 0 ? __vector_len(o) : 0;
    }

    public boolean shouldHide() {
        int o = __offset(6);
        return o != 0 ? 0 != bb.get(o + bb_pos) : true;
    }

    public static int createTargetsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
