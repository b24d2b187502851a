/*
 * Parcelable holder for a profile picture's file and file name, with an optional Context that is
 * kept in memory but never written to the parcel.
 */
package com.calrizo.calrizo.domain.profile;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

public class ProfileImage implements Parcelable {
    private Context context;
    private String fileName;
    private File file;

    public Context getContext() {
        return this.context;
    }

    public File getFile() {
        return this.file;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the name and then the file's absolute path; the Parcel constructor reads them back in
     * the same order, so the two must change together.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.fileName);
        // file must be non-null at this point, because getAbsolutePath is called on it.
        out.writeString(this.file.getAbsolutePath());
    }

    public ProfileImage(String fileName, File file) {
        // A null or empty name falls back to the fixed default name.
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = "profile_image";
        } else {
            this.fileName = fileName;
        }
        this.file = file;
    }

    /**
     * The context is not restored, so an unparcelled image has a null context until setContext is
     * called; a null path string gives a null file.
     */
    private ProfileImage(Parcel in) {
        this.fileName = in.readString();
        String file = in.readString();
        this.file = file != null ? new File(file) : null;
    }

    public static final Creator<ProfileImage> CREATOR = new Creator<ProfileImage>() {
        public ProfileImage createFromParcel(Parcel in) {
            return new ProfileImage(in);
        }

        public ProfileImage[] newArray(int size) {
            return new ProfileImage[size];
        }
    };
}
