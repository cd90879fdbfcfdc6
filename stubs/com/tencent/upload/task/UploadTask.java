// Replacement for the Tencent upload SDK's upload task: a file to upload and whether that is done;
// Parcelable, so TaskStore can keep the unfinished ones.
package com.tencent.upload.task;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadTask implements TaskItem, Parcelable {

	private final String filePath;
	private boolean finished;

	public UploadTask(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(filePath);
		dest.writeInt(finished ? 1 : 0);
	}

	public static final Parcelable.Creator<UploadTask> CREATOR = new Parcelable.Creator<UploadTask>() {
		@Override
		public UploadTask createFromParcel(Parcel source) {
			UploadTask task = new UploadTask(source.readString());
			task.finished = source.readInt() == 1;
			return task;
		}

		@Override
		public UploadTask[] newArray(int size) {
			return new UploadTask[size];
		}
	};
}
