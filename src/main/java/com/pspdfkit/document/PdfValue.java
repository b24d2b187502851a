/*
 * Wraps one PDF object value as an immutable pair of a type tag and a boxed Java value: a Boolean,
 * Long, Double or String, or a read-only List or Map of nested values. Each public constructor
 * fixes the tag from its argument's Java type. The typed getters read the value back and return a
 * neutral default (false, 0, null or an empty collection) instead of throwing when the tag doesn't
 * match. equals and hashCode use both the tag and the value, so nested arrays and dictionaries
 * compare deeply.
 */
package com.pspdfkit.document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A value of a PDF object: a boolean, a number, a string or name, an array, a dictionary, or null.
 */
public final class PdfValue {

    /** The kind of the value; the order is the one the framework's converter switches on. */
    public enum PdfValueType {
        BOOLEAN,
        INTEGER,
        DOUBLE,
        STRING,
        NAME,
        ARRAY,
        DICTIONARY,
        DATE,
        NULL
    }

    @NonNull private final PdfValueType type;
    @Nullable private final Object value;

    /** The PDF null value. */
    public PdfValue() {
        this(PdfValueType.NULL, null);
    }

    public PdfValue(boolean value) {
        this(PdfValueType.BOOLEAN, value);
    }

    public PdfValue(long value) {
        this(PdfValueType.INTEGER, value);
    }

    public PdfValue(double value) {
        this(PdfValueType.DOUBLE, value);
    }

    public PdfValue(@NonNull String value) {
        this(PdfValueType.STRING, value);
    }

    public PdfValue(@NonNull List<PdfValue> value) {
        // Copies the list before wrapping it, so later changes to the caller's list don't show
        // through getArray; the map constructor below does the same.
        this(PdfValueType.ARRAY, Collections.unmodifiableList(new ArrayList<>(value)));
    }

    public PdfValue(@NonNull Map<String, PdfValue> value) {
        this(PdfValueType.DICTIONARY, Collections.unmodifiableMap(new HashMap<>(value)));
    }

    private PdfValue(@NonNull PdfValueType type, @Nullable Object value) {
        this.type = type;
        this.value = value;
    }

    @NonNull
    public PdfValueType getType() {
        return type;
    }

    public boolean getBoolean() {
        // True only for a BOOLEAN that holds true; the type check runs first, so any other type
        // gives false rather than a ClassCastException.
        return type == PdfValueType.BOOLEAN && (Boolean) value;
    }

    public long getInteger() {
        // Any Number converts: a DOUBLE of 2.9 gives 2 because longValue truncates, and a
        // non-number gives 0, so a result of 0 is ambiguous without getType.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public double getDouble() {
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    @Nullable
    public String getString() {
        // Checks the Java class, not the tag: it returns the value whenever that value is a
        // String, and null otherwise.
        return value instanceof String ? (String) value : null;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public List<PdfValue> getArray() {
        return type == PdfValueType.ARRAY ? (List<PdfValue>) value : Collections.<PdfValue>emptyList();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Map<String, PdfValue> getDictionary() {
        return type == PdfValueType.DICTIONARY ? (Map<String, PdfValue>) value : Collections.<String, PdfValue>emptyMap();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PdfValue)) return false;
        PdfValue that = (PdfValue) o;
        // An INTEGER 1 and a DOUBLE 1.0 are unequal, both because the tags differ and because
        // Long.equals(Double) is false.
        return type == that.type && (value == null ? that.value == null : value.equals(that.value));
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return type + ":" + value;
    }
}
