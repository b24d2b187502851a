/*
 * Carries a single editing flag through a Parcel, so the presenter can restore editing mode after
 * the view is recreated. The flag is written as an int, 1 for true and 0 for false.
 */
package com.pspdfkit.framework;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of the document info view's presenter: whether the items were being edited.
 */
public final class DocumentInfoState implements ViewState {
    private final boolean editing;

    public DocumentInfoState(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(editing ? 1 : 0);
    }

    /**
     * Android finds this static field by its name, CREATOR, to rebuild the state from a parcel.
     */
    public static final Parcelable.Creator<DocumentInfoState> CREATOR = new Parcelable.Creator<DocumentInfoState>() {
        @Override
        public DocumentInfoState createFromParcel(Parcel source) {
            // Any non-zero int reads back as editing, which matches the 1 that writeToParcel
            // writes.
            return new DocumentInfoState(source.readInt() != 0);
        }

        @Override
        public DocumentInfoState[] newArray(int size) {
            return new DocumentInfoState[size];
        }
    };
}
