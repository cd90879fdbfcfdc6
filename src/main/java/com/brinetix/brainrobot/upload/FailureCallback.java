package com.brinetix.brainrobot.upload;

/**
 * Told when a PhotoUploader's upload fails; called on the main thread.
 */
public interface FailureCallback {
	void onFailure(String reason);
}
