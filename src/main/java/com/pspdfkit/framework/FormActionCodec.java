package com.pspdfkit.framework;

import com.google.flatbuffers.FlatBufferBuilder;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ResetFormAction;
import com.pspdfkit.annotations.actions.SubmitFormAction;
import com.pspdfkit.framework.utilities.ColorFormatter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Helpers for encoding and decoding form actions.
 */
public final class FormActionCodec {
    /**
     * Encodes a ResetFormAction into a flatbuffer table.
     *
     * @param builder FlatBuffer builder to use.
     * @param action ResetFormAction to encode.
     * @return The offset of the encoded action.
     */
    public static final int encodeResetFormAction(FlatBufferBuilder builder, ResetFormAction action) {
        // The array is sized from the list before iterating, so the field-name list must not
        // change while encoding.
        int[] fieldNames = new int[action.getFieldNames().size()];
        Iterable<String> names = action.getFieldNames();
        Iterator<String> iterator = names.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            // Strings are created before the table is started, since nested objects cannot be
            // built inside an open table.
            int nameOffset = builder.createString(iterator.next());
            // Each entry carries only the name offset; the other three values are always written
            // as 0.
            fieldNames[index++] = FieldNameTable.createFieldName(builder, nameOffset, 0, 0, 0);
        }

        int fieldNamesVector = ResetFormActionTable.createFieldNamesVector(builder, fieldNames);
        // Bit 1 is the exclude flag; every other bit stays clear.
        long flags = action.isExcludeFormFields() ? 1L : 0L;
        builder.startTable(2);
        // Field slots are 0 for names and 1 for flags, matching the two-slot table; defaults of 0
        // are omitted.
        builder.addInt(1, (int) flags, 0);
        builder.addOffset(0, fieldNamesVector, 0);
        return builder.endTable();
    }

    /** Decodes a FlatBuffer ResetFormAction table.
     *
     * @param resetFormAction ResetFormAction to decode.
     * @param callbacks Callbacks to be called during execution of this action.
     * @return ResetFormAction object.
     */
    public static final Action decodeResetFormAction(ResetFormActionTable resetFormAction, List<? extends Action> callbacks) {
        ArrayList fieldNames = new ArrayList(resetFormAction.getFieldCount());

        for (int i = 0; i < resetFormAction.getFieldCount(); i++) {
                // Entries without a field name are dropped, so the decoded list can be shorter
                // than the field count.
                if ((resetFormAction.getFormElement(i).getFieldName() != null)) {
                    fieldNames.add(resetFormAction.getFormElement(i).getFieldName());
                }
        }

        // Only bit 1 is read, mirroring the encoder; other set bits are ignored.
        boolean excludeFields = (resetFormAction.getFlags() & 1L) != 0L;
        return (Action)(new ResetFormAction(fieldNames, excludeFields, (List) callbacks));
    }

    /**
     * Mapping of SubmitFormAction.Flag values to their bits in the flags field.
     */
    private static final Map<SubmitFormAction.Flag, Long> flagValues;
    /**
     * Encodes a SubmitFormAction into a flatbuffer table.
     *
     * @param builder FlatBuffer builder to use.
     * @param action SubmitFormAction to encode.
     * @return The offset of the encoded action.
     */
    public static final int encodeSubmitFormAction(FlatBufferBuilder builder, SubmitFormAction action) {
        int[] fieldNames = new int[action.getFieldNames().size()];
        Iterable<String> names = action.getFieldNames();
        Iterator<String> iterator = names.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            int nameOffset = builder.createString(iterator.next());
            fieldNames[index++] = FieldNameTable.createFieldName(builder, nameOffset, 0, 0, 0);
        }

        // Url and names must be written before startTable for the same reason as the field names.
        int urlOffset = builder.createString(action.getUrl());
        int fieldNamesVector = SubmitFormActionTable.createFieldNamesVector(builder, fieldNames);

        // Encode all flags as a bitmask
        EnumSet<SubmitFormAction.Flag> flagset = action.getFlags();
        long flags = 0L;
        if (!flagset.isEmpty()) {
            for (SubmitFormAction.Flag flag : flagset) {
                Long value = flagValues.get(flag);
                // A flag with no entry in flagValues adds no bit and is lost on encode.
                flags |= value != null ? value.longValue() : 0L;
            }
        }
        builder.startTable(3);
        // Slot 2 holds flags, 1 the names vector, 0 the url; decode relies on this layout.
        builder.addLong(2, flags, 0L);
        builder.addOffset(1, fieldNamesVector, 0);
        builder.addOffset(0, urlOffset, 0);
        return builder.endTable();
    }

    /** Decodes a FlatBuffer SubmitFormAction table.
     *
     * @param submitFormAction SubmitFormAction to decode.
     * @param callbacks Callbacks to be called during execution of this action.
     * @return SubmitFormAction object.
     */
    public static final Action decodeSubmitFormAction(SubmitFormActionTable submitFormAction, List<? extends Action> callbacks) {
        ArrayList fieldNames = new ArrayList(submitFormAction.getFieldCount());

        for (int i = 0; i < submitFormAction.getFieldCount(); i++) {
            if ((submitFormAction.getFormElement(i).getFieldName() != null)) {
                fieldNames.add(submitFormAction.getFormElement(i).getFieldName());
            }
        }
        // The stored url is passed through normalizeUrl before building the action.
        String url = ColorFormatter.normalizeUrl(submitFormAction.getUrl());
        // Decode flags mask into actual flag values
        long flags = submitFormAction.getFlags();
        EnumSet flagset = EnumSet.noneOf(SubmitFormAction.Flag.class);
        Iterator<Map.Entry<SubmitFormAction.Flag, Long>> entries = flagValues.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry<SubmitFormAction.Flag, Long> entry = entries.next();

            SubmitFormAction.Flag flag = entry.getKey();

            // Each flag is set when its bit is present, e.g. a mask of 9 (1|8) gives
            // INCLUDE_EXCLUDE and GET_METHOD; bits not in the map are dropped.
            if ((((Number) entry.getValue()).longValue() & flags) != 0L) {
                flagset.add(flag);
            }
        }
        return (Action)(new SubmitFormAction(url, fieldNames, flagset, (List) callbacks));
    }

    static {
        // Each flag owns a single bit; bits 2048 and 4096 are unassigned, so EMBED_FORM uses 8192.
        // Encoding and decoding share this table.
        flagValues = MapsKt.mapOf(TuplesKt.to(SubmitFormAction.Flag.INCLUDE_EXCLUDE, 1L), TuplesKt.to(SubmitFormAction.Flag.INCLUDE_NO_VALUE_FIELDS, 2L), TuplesKt.to(SubmitFormAction.Flag.EXPORT_FORMAT, 4L), TuplesKt.to(SubmitFormAction.Flag.GET_METHOD, 8L), TuplesKt.to(SubmitFormAction.Flag.SUBMIT_COORDINATES, 16L), TuplesKt.to(SubmitFormAction.Flag.XFDF, 32L), TuplesKt.to(SubmitFormAction.Flag.INCLUDE_APPEND_SAVES, 64L), TuplesKt.to(SubmitFormAction.Flag.INCLUDE_ANNOTATIONS, 128L), TuplesKt.to(SubmitFormAction.Flag.SUBMIT_PDF, 256L), TuplesKt.to(SubmitFormAction.Flag.CANONICAL_FORMAT, 512L), TuplesKt.to(SubmitFormAction.Flag.EXCLUDE_NON_USER_ANNOTATIONS, 1024L), TuplesKt.to(SubmitFormAction.Flag.EMBED_FORM, 8192L));
    }
}
