/*
 * Holds one file picked for upload, together with its retry counters and a status code, and passes
 * it between Android components as a Parcelable. The public constructor copies the content at the
 * given Uri into a temporary local file straight away. The Parcel constructor only restores the
 * saved File reference, so rebuilding an instance from a Parcel copies nothing. writeToParcel and
 * the private Parcel constructor must read and write the fields in the same order.
 */
package com.calrizo.calrizo.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.util.FileUtils;

import java.io.File;

public class AttachedFile implements Parcelable {

	private Uri uri;

	private String displayName;

	private FileModel model;

	private File localFile;

	private boolean local;

	private int attempts;

	private int maxAttempts;

	private int status;

	public static final Creator<AttachedFile> CREATOR = new Creator<AttachedFile>() {
		@Override
		public AttachedFile createFromParcel(Parcel in) {
			return new AttachedFile(in);
		}

		@Override
		public AttachedFile[] newArray(int size) {
			return new AttachedFile[size];
		}
	};

	public AttachedFile(Uri uri, String displayName, FileModel model, boolean local, int maxAttempts, int attempts, int
			status){
		this.uri = uri;
		this.displayName = displayName;
		// The copy runs on the calling thread during construction, so creating an instance costs a
		// full read of the Uri's content.
		this.localFile = FileUtils.copyUriToTempFile(CalriZoEduApp.getInstance(), uri);
		this.model = model;
		this.local = local;
		this.attempts = attempts;
		this.maxAttempts = maxAttempts;
		this.status = status;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. The File comes back through
	 * Java serialization and the boolean comes back as one byte, where any non-zero value means
	 * true.
	 */
	private AttachedFile(Parcel source) {
		this.uri = source.readParcelable(Uri.class.getClassLoader());
		this.displayName = source.readString();
		this.localFile = (File) source.readSerializable();
		this.model = source.readParcelable(FileModel.class.getClassLoader());
		this.local = source.readByte() != 0;
		this.attempts = source.readInt();
		this.maxAttempts = source.readInt();
		this.status = source.readInt();
	}

	public String getDisplayName() {
		return displayName;
	}

	public FileModel getModel() {
		return model;
	}

	public int getAttempts() {
		return attempts;
	}

	public int getMaxAttempts() {
		return maxAttempts;
	}

	public int getStatus() {
		return status;
	}

	public File getLocalFile() {
		return localFile;
	}

	public Uri getUri() {
		return uri;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.uri, flags);
		dest.writeString(this.displayName);
		dest.writeSerializable(this.localFile);
		dest.writeParcelable(this.model, flags);
		dest.writeByte(this.local ? (byte) 1 : (byte) 0);
		dest.writeInt(this.attempts);
		dest.writeInt(this.maxAttempts);
		dest.writeInt(this.status);
	}
}
