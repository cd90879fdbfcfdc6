package com.brinetix.brainrobot.network.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base of the readers: subclasses supply the stream, and readAll reads it to the end.
 */
public abstract class NpInputStreamReader {
	private final NpPercent.OnPercentChangedListener onPercentChangedListener;

	public NpInputStreamReader(NpPercent.OnPercentChangedListener onPercentChangedListener) {
		this.onPercentChangedListener = onPercentChangedListener;
	}

	public abstract void close();

	protected abstract void createInputStream() throws IOException;

	public abstract long getAvailable();

	protected abstract int read(byte[] buffer) throws IOException;

	protected abstract void skip(long n) throws IOException;

	/**
	 * Reads everything left in the stream. The listener, if any, hears startPercent (the part
	 * already done) before reading and 100 at the end; the stream's length is not known before.
	 */
	public byte[] readAll(float startPercent) throws IOException {
		if (onPercentChangedListener != null) {
			onPercentChangedListener.onPercentChanged(startPercent);
		}
		createInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		if (onPercentChangedListener != null) {
			onPercentChangedListener.onPercentChanged(100);
		}
		return out.toByteArray();
	}
}
