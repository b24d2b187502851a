/*
 * Parcelable value of one document info field, with a fixed type, title and editability and a
 * mutable value. setValue normalizes KEYWORDS values so every comma, with any whitespace around
 * it, becomes ", ", e.g. "pdf ,  android,docs" turns into "pdf, android, docs". isEmpty is true
 * for a null or zero-length value. The parcel holds type ordinal (or -1 for null), title, value
 * and an editable byte, read back in the same order.
 */
package com.pspdfkit.framework.ui.documentinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DocumentInfoItem implements Parcelable {

    private final InfoField type;

    private final String title;

    private final boolean editable;

    private String value;

    /**
     * value must be non-null for KEYWORDS, since setValue calls replaceAll on it.
     */
    public DocumentInfoItem(@NonNull InfoField type, @NonNull String title, @NonNull String value, boolean editable) {
        this.type = type;
        this.title = title;
        // setValue reads type, so type has to be assigned before this call.
        setValue(value);
        this.editable = editable;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    @NonNull
    public InfoField getType() {
        return type;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@Nullable Parcel dest, int flags) {
        // Stored by ordinal, so reordering InfoField constants changes what existing parcels
        // decode to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.value);
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
    }

    public void setValue(@NonNull String value) {
        // Other field types store the value unchanged; a trailing comma as in "a," becomes "a, ".
        this.value = type == InfoField.KEYWORDS ? value.replaceAll("\\s*,\\s*", ", ") : value;
    }

    protected DocumentInfoItem(@Nullable Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : InfoField.values()[tmpType];
        this.title = in.readString();
        // Read straight into the field without setValue, so no keyword normalization is applied on
        // unparceling.
        this.value = in.readString();
        this.editable = in.readByte() != 0;
    }

    @NonNull
    public static final Creator<DocumentInfoItem> CREATOR = new Creator<DocumentInfoItem>() {
        @Nullable
        @Override
        public DocumentInfoItem createFromParcel(@Nullable Parcel source) {
            return new DocumentInfoItem(source);
        }

        @Nullable
        @Override
        public DocumentInfoItem[] newArray(int size) {
            return new DocumentInfoItem[size];
        }
    };

    public enum InfoField {
        TITLE,
        AUTHOR,
        SUBJECT,
        KEYWORDS,
        CREATOR,
        PRODUCER,
        CREATION_DATE,
        MODIFICATION_DATE,
        NUMBER_OF_PAGES,
        FILE_SIZE,
        FILE_PATH,
        SIGNING_STATUS,
        PASSWORD,
        PERMISSIONS,
        PAGE_BINDING,
        CUSTOM
    }
}
