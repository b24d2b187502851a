/*
 * Makes the sharing configuration parcelable so it can be put into a Bundle. writeToParcel writes
 * the seven values, and CREATOR reads them back in the same order into a new instance.
 */
package com.pspdfkit.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableDocumentSharingDialogConfiguration extends DocumentSharingDialogConfiguration {

    ParcelableDocumentSharingDialogConfiguration(String dialogTitle, String positiveButtonText, int currentPage, int documentPages, String initialDocumentName, boolean initialPagesSpinnerAllPages, boolean savingFlow) {
        super(dialogTitle, positiveButtonText, currentPage, documentPages, initialDocumentName, initialPagesSpinnerAllPages, savingFlow);
    }

    public static final Parcelable.Creator<ParcelableDocumentSharingDialogConfiguration> CREATOR
            = new Parcelable.Creator<ParcelableDocumentSharingDialogConfiguration>() {

        @Override
        public ParcelableDocumentSharingDialogConfiguration createFromParcel(final Parcel in) {
            // Reads the title, button text, current page, page count, document name and the two
            // flags, matching the write order exactly. A null string read here makes the
            // superclass constructor throw NullPointerException.
            return new ParcelableDocumentSharingDialogConfiguration(
                    in.readString(), in.readString(), in.readInt(), in.readInt(),
                    in.readString(), in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public ParcelableDocumentSharingDialogConfiguration[] newArray(int size) {
            return new ParcelableDocumentSharingDialogConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getDialogTitle());
        dest.writeString(getPositiveButtonText());
        dest.writeInt(getCurrentPage());
        dest.writeInt(getDocumentPages());
        dest.writeString(getInitialDocumentName());
        // Booleans are written as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(isInitialPagesSpinnerAllPages() ? 1 : 0);
        dest.writeInt(isSavingFlow() ? 1 : 0);
    }
}
