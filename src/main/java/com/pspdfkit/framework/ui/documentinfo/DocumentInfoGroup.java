/*
 * Parcelable holder for a titled group of DocumentInfoItem values with a GroupType and an icon
 * resource. The adapter reads the title, type and items to build a group row and sets iconRes from
 * its style before drawing. writeToParcel writes type ordinal (or -1 for null), title, icon and
 * the typed item list, and the Parcel constructor reads them back in that same order. Items are
 * rebuilt through DocumentInfoItem.CREATOR.
 */
package com.pspdfkit.framework.ui.documentinfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.List;

public class DocumentInfoGroup implements Parcelable {

    private final GroupType type;

    private String title;

    @DrawableRes
    private int iconRes;

    /**
     * Kept by reference, not copied, so edits to items through the adapter change this group's
     * contents.
     */
    private List<DocumentInfoItem> items;

    public DocumentInfoGroup(@NonNull GroupType type, @NonNull String title,
                             @DrawableRes int iconRes, 
                             @NonNull List<DocumentInfoItem> items) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
        this.items = items;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    @NonNull
    public List<DocumentInfoItem> getItems() {
        return items;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public GroupType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored by ordinal, so reordering the GroupType constants changes what existing parcels
        // decode to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.title);
        dest.writeInt(this.iconRes);
        // Each item is written by its own writeToParcel and read back through
        // DocumentInfoItem.CREATOR, so items come back as plain DocumentInfoItem objects.
        dest.writeTypedList(this.items);
    }

    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    protected DocumentInfoGroup(Parcel in) {
        int tmpType = in.readInt();
        // -1 decodes back to a null type, mirroring writeToParcel.
        this.type = tmpType == -1 ? null : GroupType.values()[tmpType];
        this.title = in.readString();
        this.iconRes = in.readInt();
        this.items = in.createTypedArrayList(DocumentInfoItem.CREATOR);
    }

    public static final Parcelable.Creator<DocumentInfoGroup> CREATOR = new Parcelable.Creator<DocumentInfoGroup>() {
        @Override
        public DocumentInfoGroup createFromParcel(Parcel source) {
            return new DocumentInfoGroup(source);
        }

        @Override
        public DocumentInfoGroup[] newArray(int size) {
            return new DocumentInfoGroup[size];
        }
    };

    public enum GroupType {
        CONTENT,
        CHANGES,
        SIZE
    }
}
