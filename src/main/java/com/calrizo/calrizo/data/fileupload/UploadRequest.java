/*
 * Holds the text, display name and file for an upload, and lets them travel between Android
 * components as a Parcelable. The constructor replaces an empty or null name with "untitled".
 * Parceling writes the name and the file's absolute path.
 */
package com.calrizo.calrizo.data.fileupload;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

public class UploadRequest implements Parcelable {

    private String name;
    private File file;
    private String text;

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    public String getText() {
        return text;
    }

    public UploadRequest(String text, String name, File file) {
        if (TextUtils.isEmpty(name)) {
            this.name = "untitled";
        } else {
            this.name = name;
        }
        this.text = text;
        this.file = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the private Parcel constructor, which reads the name first and
        // then the path.
        dest.writeString(name);
        dest.writeString(file.getAbsolutePath());
    }

    private UploadRequest(Parcel in) {
        name = in.readString();
        String path = in.readString();
        // A null path string becomes an empty path, so the file field is never null after
        // unparceling.
        this.file = new File(path == null ? "" : path);
    }

    public static final Creator<UploadRequest> CREATOR = new Creator<UploadRequest>() {
        @Override
        public UploadRequest createFromParcel(Parcel in) {
            return new UploadRequest(in);
        }

        @Override
        public UploadRequest[] newArray(int size) {
            return new UploadRequest[size];
        }
    };
}
