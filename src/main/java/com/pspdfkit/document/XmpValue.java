/*
 * Models an XMP value as a tree. Each instance holds exactly one of a string, a list or a map,
 * chosen by the constructor that built it, and the other two fields stay null. isString, isList
 * and isMap test which field is set; the matching getter returns it, while the other getters
 * return null.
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
 * A value in a document's XMP metadata: a string, a list of values or a map of values.
 */
public final class XmpValue {
    @Nullable private final String stringValue;
    @Nullable private final List<XmpValue> listValue;
    @Nullable private final Map<String, XmpValue> mapValue;

    public XmpValue(@NonNull String value) {
        this.stringValue = value;
        this.listValue = null;
        this.mapValue = null;
    }

    public XmpValue(@NonNull List<XmpValue> value) {
        this.stringValue = null;
        // Copied and then wrapped read-only, so the caller's collection can change afterwards
        // without affecting this value; the map constructor does the same.
        this.listValue = Collections.unmodifiableList(new ArrayList<>(value));
        this.mapValue = null;
    }

    public XmpValue(@NonNull Map<String, XmpValue> value) {
        this.stringValue = null;
        this.listValue = null;
        this.mapValue = Collections.unmodifiableMap(new HashMap<>(value));
    }

    public boolean isString() {
        return stringValue != null;
    }

    public boolean isList() {
        return listValue != null;
    }

    public boolean isMap() {
        return mapValue != null;
    }

    @Nullable
    public String getString() {
        return stringValue;
    }

    @Nullable
    public List<XmpValue> getList() {
        return listValue;
    }

    @Nullable
    public Map<String, XmpValue> getMap() {
        return mapValue;
    }

    @Override
    public String toString() {
        // Prints the string as it is; otherwise it uses the collection's own toString, which
        // recurses into the nested values.
        return stringValue != null ? stringValue : listValue != null ? listValue.toString() : String.valueOf(mapValue);
    }
}
