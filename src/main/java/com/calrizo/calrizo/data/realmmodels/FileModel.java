/*
 * Holds one file or folder record: server metadata, local paths, sync status values, and the users
 * and module it belongs to. It is filled from a FileMetadataResponse, updated field by field with
 * setFileModel, or rebuilt from a Parcel, and the parcel writer and reader must keep the same
 * field order. The date getters return the epoch instead of null. The type strings "file" and
 * "folder" drive isFile, isFolder and the icon choice.
 */
package com.calrizo.calrizo.data.realmmodels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.ui.utils.MimeTypeUtils;
import com.calrizo.calrizo.util.FileUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Realm-backed file or folder node; equality prefers the server id when one is set, and hashing
 * is constant so that equal models always hash alike.
 */
public class FileModel extends RealmObject implements Parcelable {

    /**
     * Primary key; equals calls getId().equals on the receiver, so the id must be non-null there
     * or equals throws.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String type;
    private Date createdAt;
    private Date modifiedAt;
    private Date localModifiedAt;
    private String absoluteFilePath;
    private String relativeFilePath;
    private String relativeFilePathNoName;
    private boolean allowDistribution;

    private UserDb createdBy;
    private UserDb lastEditedBy;
    private ModuleDb module;

    private FileModel parentFolder;
    /**
     * fileStatus and fileRenameStatus count as synced only when both equal 1, see isSynced.
     */
    private int fileStatus;
    private int fileRenameStatus;
    /**
     * Server-side id; when non-empty it replaces id in getServerRelevantId and gives equals a
     * second way to match.
     */
    private String alfrescoId;
    private String parentId;
    private int moduleId;
    private String ownership;
    private int adapterId;
    private int tableId;
    private Date lastOpenedAt;


    public FileModel() {
    }

    /**
     * Takes only the node id, name, type, dates, ownership and distribution flag; paths, users,
     * status values and the other ids keep their defaults.
     */
    public FileModel(FileMetadataResponse response) {
        this.id = response.getNodeId();
        this.name = response.getName();
        this.type = response.getType();
        this.createdAt = response.getCreatedAt();
        this.modifiedAt = response.getUpdatedAt();
        this.ownership = response.getOwnership();

        // Distribution is allowed unless the response says otherwise
        final Boolean allowDistribution = response.getAllowDistribution();
        this.allowDistribution = allowDistribution != null ? allowDistribution : true;
    }

    /**
     * Fields that writeToParcel does not write come back as defaults here: relativeFilePathNoName,
     * module, both status values, ownership and lastOpenedAt.
     */
    protected FileModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        // A null date was written as 0, so it comes back as an epoch Date rather than null.
        this.createdAt = new Date(in.readLong());
        this.modifiedAt = new Date(in.readLong());
        this.localModifiedAt = new Date(in.readLong());
        this.absoluteFilePath = in.readString();
        this.relativeFilePath = in.readString();
        // The parent folder is rebuilt through the same CREATOR, so a chain of parents is read
        // recursively.
        this.parentFolder = in.readParcelable(FileModel.class.getClassLoader());
        this.createdBy = in.readParcelable(UserDb.class.getClassLoader());
        this.lastEditedBy = in.readParcelable(UserDb.class.getClassLoader());
        this.alfrescoId = in.readString();
        this.parentId = in.readString();
        this.moduleId = in.readInt();
        this.adapterId = in.readInt();
        this.tableId = in.readInt();
        this.allowDistribution = in.readByte() != 0;
    }

    /**
     * Copies name, type, dates, paths and the distribution flag, and leaves id, alfrescoId,
     * parentId, users, status and parent as they are. Dates come through getters, so a null date
     * in model arrives here as the epoch, not null.
     */
    public void setFileModel(FileModel model){
        this.name = model.getName();
        this.type = model.getType();
        this.createdAt = model.getCreatedAt();
        this.modifiedAt = model.getModifiedAt();
        this.localModifiedAt = model.getLocalModifiedAt();
        this.absoluteFilePath = model.getAbsoluteFilePath();
        this.relativeFilePath = model.getRelativeFilePath();
        this.relativeFilePathNoName = model.getRelativeFilePathNoName();
        this.allowDistribution = model.isAllowDistribution();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setModifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setLocalModifiedAt(Date localModifiedAt) {
        this.localModifiedAt = localModifiedAt;
    }

    public void setAbsoluteFilePath(String absoluteFilePath) {
        this.absoluteFilePath = absoluteFilePath;
    }

    public void setRelativeFilePath(String relativeFilePath) {
        this.relativeFilePath = relativeFilePath;
    }

    public void setRelativeFilePathNoName(String relativeFilePathNoName) {
        this.relativeFilePathNoName = relativeFilePathNoName;
    }

    public void setAllowDistribution(boolean allowDistribution) {
        this.allowDistribution = allowDistribution;
    }

    public void setCreatedBy(UserDb createdBy) {
        this.createdBy = createdBy;
    }

    public void setLastEditedBy(UserDb lastEditedBy) {
        this.lastEditedBy = lastEditedBy;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setFileRenameStatus(int fileRenameStatus) {
        this.fileRenameStatus = fileRenameStatus;
    }

    public void setAlfrescoId(String alfrescoId) {
        this.alfrescoId = alfrescoId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    public void setAdapterId(int adapterId) {
        this.adapterId = adapterId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setLastOpenedAt(Date lastOpenedAt) {
        this.lastOpenedAt = lastOpenedAt;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public String getRelativeFilePath() {
        return relativeFilePath;
    }

    public String getRelativeFilePathNoName() {
        return relativeFilePathNoName;
    }

    public UserDb getCreatedBy() {
        return createdBy;
    }

    public UserDb getLastEditedBy() {
        return lastEditedBy;
    }

    public ModuleDb getModule() {
        return module;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getAdapterId() {
        return adapterId;
    }

    public int getTableId() {
        return tableId;
    }

    /**
     * Folders get the folder icon; every other type, including "file" and a null type, gets an
     * icon chosen by MimeTypeUtils from the name.
     */
    public int getTypeDrawable() {
        return isFolder() ? R.drawable.ic_folder : MimeTypeUtils.getIconResId(getName());
    }

    public String getOwnership() {
        return ownership;
    }

    public String getAlfrescoId() {
        return alfrescoId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Null timestamps read as time 0 of the Unix epoch, so callers can sort or format them without
     * null checks.
     */
    public Date getCreatedAt() {
        return createdAt == null ? getEpochDate() : createdAt;
    }

    public Date getModifiedAt() {
        return modifiedAt == null ? getEpochDate() : modifiedAt;
    }

    public Date getLocalModifiedAt() {
        return localModifiedAt == null ? getEpochDate() : localModifiedAt;
    }

    public String getAbsoluteFilePath() {
        return absoluteFilePath;
    }

    public boolean isAllowDistribution() {
        return allowDistribution;
    }

    /**
     * Both values must be 1; for example, fileStatus 1 with fileRenameStatus 0 is not synced.
     */
    public boolean isSynced(){
        return fileStatus == 1 && fileRenameStatus == 1;
    }

    /**
     * The alfresco id is used when set, else the local id.
     */
    public String getServerRelevantId() {
        return TextUtils.isEmpty(alfrescoId) ? id : alfrescoId;
    }

    private Date getEpochDate() {
        // A new Calendar set to 0 ms gives a fresh Date on each call, so a caller that changes the
        // returned Date does not affect the others.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        return calendar.getTime();
    }

    public boolean isFile() {
        // The constant comes first in the comparison, so a null type returns false instead of
        // throwing.
        return "file".equals(getType());
    }

    public boolean isFolder() {
        return "folder".equals(getType());
    }

    public String getFileSizeInFormat(Context context){

        // Size is shown in the largest whole unit reached, using integer division that truncates.
        // For example, 1,572,864 bytes is 1536 KB and then 1 MB, 2,047 bytes is 1 KB, and 500
        // bytes stays in bytes.
        long fileSizeInBytes = FileUtils.getFileSize(getAbsoluteFilePath());
        long fileSizeInKB = fileSizeInBytes / 1024;
        long fileSizeInMB = fileSizeInKB / 1024;

        String fileSize;

        if (fileSizeInMB > 0) {
            fileSize = String.format(Locale.getDefault(), context.getString(R.string.file_size_mb), fileSizeInMB);
        } else if (fileSizeInKB > 0) {
            fileSize = String.format(Locale.getDefault(), context.getString(R.string.file_size_kb), fileSizeInKB);
        } else {
            fileSize = String.format(Locale.getDefault(), context.getString(R.string.file_size_b), fileSizeInBytes);
        }
        return fileSize;
    }

    public String getLastEditedByName() {
        if(lastEditedBy == null && createdBy == null)return "";

        /**
         * Prefer the last editor's name and fall back to the creator's name
         */
        if(lastEditedBy != null && !TextUtils.isEmpty(lastEditedBy.getName())){
            return lastEditedBy.getName();
        }

        // Also reached when the last editor exists but has an empty name.
        if(createdBy != null && !TextUtils.isEmpty(createdBy.getName())){
            return createdBy.getName();
        }
        return "";
    }

    public Date getLastOpenedAt() {
        return lastOpenedAt;
    }

    @Override
    public int hashCode() {
        // Equality can match on either the local id or the alfresco id, so no single id can be
        // hashed consistently; a constant keeps equal models hashing alike.
        return 0;
    }

    @Override
    public boolean equals(Object anObject) {
        if (anObject instanceof FileModel) {
            // Matches when the local ids are equal, or when both alfresco ids are non-empty and
            // equal; && binds tighter than ||, so the alfresco checks form one group. For example,
            // ids "a" and "b" with alfresco ids "x" and "x" are equal, while two empty alfresco
            // ids never match by that route.
            return getId().equals(((FileModel) anObject).getId()) || !TextUtils.isEmpty(getAlfrescoId())
                    && !TextUtils.isEmpty(((FileModel) anObject).getAlfrescoId())
                    && getAlfrescoId().equals(((FileModel) anObject).getAlfrescoId());
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor field for field, because Parcel reads are
        // positional.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);

        // A null date is written as 0 ms, which the Parcel constructor turns into an epoch Date.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : 0);
        dest.writeLong(this.modifiedAt != null ? this.modifiedAt.getTime() : 0);
        dest.writeLong(this.localModifiedAt != null ? this.localModifiedAt.getTime() : 0);

        dest.writeString(this.absoluteFilePath);
        dest.writeString(this.relativeFilePath);

        // The parent is written as a nested parcelable, so its own parent chain goes along with
        // it.
        dest.writeParcelable(this.parentFolder, flags);
        dest.writeParcelable(this.createdBy, flags);
        dest.writeParcelable(this.lastEditedBy, flags);
        dest.writeString(this.alfrescoId);
        dest.writeString(this.parentId);

        dest.writeInt(this.moduleId);
        dest.writeInt(this.adapterId);
        dest.writeInt(this.tableId);

        // The flag goes as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.allowDistribution ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<FileModel> CREATOR = new Parcelable.Creator<FileModel>() {
        @Override
        public FileModel createFromParcel(Parcel source) {
            return new FileModel(source);
        }

        @Override
        public FileModel[] newArray(int size) {
            return new FileModel[size];
        }
    };
}
