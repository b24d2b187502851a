/*
 * Stores the note editor's focused row position as a Parcelable. writeToParcel writes it as a
 * single int and CREATOR reads that int back, so the two must change together if fields are added.
 */
package com.pspdfkit.framework;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of the note editor's controller: the row of the editor that had the focus (-1
 * for none), focused again when the editor is shown anew.
 */
public final class NotePresenterState implements ViewState {
    private final int focusedPosition;

    public NotePresenterState(int focusedPosition) {
        this.focusedPosition = focusedPosition;
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(focusedPosition);
    }

    public static final Parcelable.Creator<NotePresenterState> CREATOR = new Parcelable.Creator<NotePresenterState>() {
        @Override
        public NotePresenterState createFromParcel(Parcel source) {
            return new NotePresenterState(source.readInt());
        }

        @Override
        public NotePresenterState[] newArray(int size) {
            return new NotePresenterState[size];
        }
    };
}
