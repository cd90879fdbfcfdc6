package com.brinetix.brainrobot.utils;

import android.media.MediaPlayer;

/**
 * Plays one audio file or url on a MediaPlayer and tells the listener when playback ends.
 */
public final class AudioPlayer implements MediaPlayer.OnCompletionListener {
	/** The state passed to onStateChanged when playback has ended (finished or failed). */
	public static final int STATE_STOPPED = 0;

	private final MediaPlayer mediaPlayer;
	private final PlaybackListener listener;
	private String currentPath;

	/**
	 * Created on the UI thread, so the player's events arrive there.
	 */
	public AudioPlayer(PlaybackListener listener) {
		this.listener = listener;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
	}

	/**
	 * Blocks while the source is prepared, so callers run it off the UI thread.
	 */
	public void play(String path) {
		currentPath = path;
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onStateChanged(STATE_STOPPED);
		}
	}

	public String getCurrentPath() {
		return currentPath;
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public void pause() {
		mediaPlayer.pause();
	}

	public void start() {
		mediaPlayer.start();
	}

	public void release() {
		mediaPlayer.release();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		listener.onStateChanged(STATE_STOPPED);
	}
}
