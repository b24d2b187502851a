/*
 * Carries the bytes sent and the total size for one named file upload as a Parcelable, and turns
 * the two into a percentage for a 0 to 100 progress display.
 */
package com.calrizo.calrizo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadProgress implements Parcelable {

	public static final Creator<UploadProgress> CREATOR = new Creator<UploadProgress>() {
		@Override
		public UploadProgress createFromParcel(Parcel in) {
			return new UploadProgress(in);
		}

		@Override
		public UploadProgress[] newArray(int size) {
			return new UploadProgress[size];
		}
	};

	private String fileName;

	private long uploaded;

	private long total;

	public UploadProgress(String fileName, long uploaded, long total) {
		this.fileName = fileName;
		this.uploaded = uploaded;
		this.total = total;
	}

	private UploadProgress(Parcel source) {
		this.fileName = source.readString();
		this.uploaded = source.readLong();
		this.total = source.readLong();
	}

	private long getTotal() {
		return total;
	}

	public long getUploaded() {
		return uploaded;
	}

	/**
	 * Divides in float and truncates, so 512 of 2048 bytes gives 25. A total of 0 makes the float
	 * infinite, or NaN for 0 of 0, and the cast turns that into Long.MAX_VALUE or 0.
	 */
	public long getPercent() {
		return ((long) (((float) getUploaded() / (float) getTotal()) * 100));
	}

	public long getMaxPercent() {
		return 100;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * Completion is signalled by a negative value in either field, not by uploaded reaching total.
	 */
	public boolean isComplete() {
		return getUploaded() < 0 || getTotal() < 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.fileName);
		dest.writeLong(this.uploaded);
		dest.writeLong(this.total);
	}
}
