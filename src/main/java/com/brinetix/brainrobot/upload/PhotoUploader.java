/*
 * Adapts FileUploader to a single photo upload. It passes no message, ignores progress and turns
 * the final result into one FailureCallback call.
 */
package com.brinetix.brainrobot.upload;

import android.content.Context;

import com.brinetix.brainrobot.orm.Message2;

/**
 * 上传一张照片，把照片的地址或失败告诉调用者。
 */
public class PhotoUploader implements UploadCallback {
	private final FileUploader uploader;
	private final FailureCallback callback;

	public PhotoUploader(Context context, String path, FailureCallback callback) {
		this.callback = callback;
		// Because the message is null, onSuccess and onError receive null as their message.
		uploader = new FileUploader(context, path, this, null);
	}

	public void upload() {
		uploader.startUpload();
	}

	@Override
	public void onProgress(int progress, Message2 message) {
	}

	@Override
	public void onSuccess(String url, Message2 message) {
		callback.onSuccess(url);
	}

	@Override
	public void onError(String reason, Message2 message) {
		callback.onFailure(reason);
	}
}
