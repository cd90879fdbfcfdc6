/*
 * Adapts an already opened InputStream to the NpInputStreamReader contract, passing the percent
 * listener to the superclass and forwarding reads and skips to the stream.
 */
package com.brinetix.brainrobot.network.utils;

import java.io.IOException;
import java.io.InputStream;

public final class NpHttpReader extends NpInputStreamReader {
	private InputStream inputStream;

	public NpHttpReader(InputStream inputStream,
			NpPercent.OnPercentChangedListener onPercentChangedListener) {
		super(onPercentChangedListener);
		this.inputStream = inputStream;
	}

	@Override
	public final void close() {
		try {
			if (null != inputStream) {
				inputStream.close();
				inputStream = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing to open, since the stream comes from the constructor.
	 */
	@Override
	protected final void createInputStream() {
		return;
	}

	/**
	 * Returns 0 when available() throws, including after close has cleared the stream.
	 */
	@Override
	public final long getAvailable() {
		long length = 0;
		try {
			length = inputStream.available();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return length;
	}

	@Override
	protected final int read(byte[] buffer) throws IOException {
		return inputStream.read(buffer);
	}

	@Override
	protected final void skip(long n) throws IOException {
		if (null != inputStream) {
			inputStream.skip(n);
		}
	}

}
