package com.brinetix.brainrobot.upload;

/**
 * Told how a PhotoUploader's upload ended; called on the main thread.
 */
public interface FailureCallback {
	void onFailure(String reason);

	/** The upload succeeded; url is where the uploaded photo now is. */
	void onSuccess(String url);
}
