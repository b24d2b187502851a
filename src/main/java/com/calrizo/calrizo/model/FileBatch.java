/*
 * Groups attached files into one Parcelable batch so that several uploads can be handed between
 * components as a single object. The list is written and read back with Parcel.writeList and
 * readList, which rely on each AttachedFile being Parcelable itself.
 */
package com.calrizo.calrizo.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import java.util.ArrayList;
import java.util.List;

public class FileBatch implements Parcelable {
	public static final Creator<FileBatch> CREATOR = new Creator<FileBatch>() {
		@Override
		public FileBatch createFromParcel(Parcel in) {
			return new FileBatch(in);
		}

		@Override
		public FileBatch[] newArray(int size) {
			return new FileBatch[size];
		}
	};
	private List<AttachedFile> files;

	public FileBatch(List<AttachedFile> files) {
		this.files = files;

	}

	/**
	 * Builds a one-file batch with the local flag set to false. The last two arguments go into
	 * AttachedFile's attempts and status parameters, in that order.
	 */
	public FileBatch(Uri uri, String displayName, FileModel file, int maxAttempts, int successAttempts, int failedAttempts) {
		files = new ArrayList<>();
		files.add(new AttachedFile(uri, displayName, file, false, maxAttempts, successAttempts, failedAttempts));
	}

	private FileBatch(Parcel in) {
		this.files = new ArrayList<>();
		in.readList(this.files, AttachedFile.class.getClassLoader());
	}

	public List<AttachedFile> getFiles() {
		return files;
	}

	/**
	 * Treats a null list, which only the list constructor can store, as zero files.
	 */
	public int getFileCount() {
		return files != null ? files.size() : 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(this.files);
	}
}
