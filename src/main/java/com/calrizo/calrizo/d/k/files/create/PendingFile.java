/*
 * Parcelable description of a local file waiting to be created remotely, carrying its directory,
 * module, table and parent ids for FileCreatorImpl.
 */
package com.calrizo.calrizo.d.k.files.create;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

public class PendingFile implements Parcelable {
    private String name;
    private File file;
    private String directoryPath;
    private int moduleId;
    private int tableId;
    private String parentId;

    public PendingFile(int moduleId, String parentId, String name, File file, String directoryPath, int tableId) {
        // A null or empty name falls back to untitled, so instances built by this constructor
        // never have a null or empty name.
        if (TextUtils.isEmpty(name)) {
            this.name = "untitled";
        } else {
            this.name = name;
        }
        this.moduleId = moduleId;
        this.directoryPath = directoryPath;
        this.tableId = tableId;
        this.parentId = parentId;
        this.file = file;
    }

    /**
     * Reads fields in the order writeToParcel writes them, name first and then the absolute path;
     * a null path becomes a File with an empty path.
     */
    private PendingFile(Parcel in) {
        this.name = in.readString();
        String path = in.readString();
        this.file = new File(path == null ? "" : path);
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public int getTableId() {
        return tableId;
    }

    public int getModuleId() {
        return moduleId;
    }

    /**
     * Package-private, so only classes in this package, such as FileCreatorImpl, can read the
     * parent id.
     */
    String getParentId() {
        return parentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name must stay first and path second to match the order the parcel constructor reads
        // them.
        dest.writeString(name);
        dest.writeString(file.getAbsolutePath());
    }

    public static final Parcelable.Creator<PendingFile> CREATOR = new Parcelable.Creator<PendingFile>() {
        @Override
        public PendingFile createFromParcel(Parcel in) {
            return new PendingFile(in);
        }

        @Override
        public PendingFile[] newArray(int size) {
            return new PendingFile[size];
        }
    };
}
