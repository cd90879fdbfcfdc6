package com.brinetix.brainrobot.upload;

import com.brinetix.brainrobot.orm.Message2;

/**
 * Hears how a FileUploader's upload goes; called on the main thread.
 */
public interface UploadCallback {
	/** @param progress the percentage of the file sent so far */
	void onProgress(int progress, Message2 message);

	/** @param url where the uploaded file can be fetched */
	void onSuccess(String url, Message2 message);

	void onError(String reason, Message2 message);
}
