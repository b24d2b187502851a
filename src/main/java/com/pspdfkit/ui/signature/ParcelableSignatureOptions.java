/*
 * Writes signature options into a Parcel as three enum names in a fixed order: orientation,
 * certificate selection mode, saving strategy. CREATOR reads the three strings back in that same
 * order and rebuilds the enums with valueOf.
 */
package com.pspdfkit.ui.signature;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.settings.picker.SignaturePickerOrientation;
import com.pspdfkit.settings.signatures.SignatureCertificateSelectionMode;
import com.pspdfkit.settings.signatures.SignatureSavingStrategy;

 final class ParcelableSignatureOptions extends AutoValueSignatureOptions {

  ParcelableSignatureOptions(
      SignaturePickerOrientation signaturePickerOrientation,
      SignatureCertificateSelectionMode signatureCertificateSelectionMode,
      SignatureSavingStrategy signatureSavingStrategy) {
    super(signaturePickerOrientation, signatureCertificateSelectionMode, signatureSavingStrategy);
  }

  public static final Parcelable.Creator<ParcelableSignatureOptions> CREATOR = new Parcelable.Creator<ParcelableSignatureOptions>() {
    @Override
    public ParcelableSignatureOptions createFromParcel(Parcel in) {
      // The read order must match writeToParcel exactly; valueOf throws if a read string is not a
      // constant of the expected enum.
      return new ParcelableSignatureOptions(
        SignaturePickerOrientation.valueOf(in.readString()),
        SignatureCertificateSelectionMode.valueOf(in.readString()),
        SignatureSavingStrategy.valueOf(in.readString())
      );
    }

    @Override
    public ParcelableSignatureOptions[] newArray(int size) {
      return new ParcelableSignatureOptions[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Enums are written by name, so the parcel depends on constant names, not ordinals.
    dest.writeString(getPickerOrientation().name());
    dest.writeString(getCertificateSelectionMode().name());
    dest.writeString(getSavingStrategy().name());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the flags are 0.
    return 0;
  }
}
