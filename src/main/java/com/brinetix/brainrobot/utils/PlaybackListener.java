package com.brinetix.brainrobot.utils;

/**
 * Told by AudioPlayer when playback ends.
 */
public interface PlaybackListener {
	void onStateChanged(int state);
}
