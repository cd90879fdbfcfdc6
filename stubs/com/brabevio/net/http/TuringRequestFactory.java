// Replacement for the Turing SDK's HTTP layer: makes the requests that the SDK classes send.
package com.brabevio.net.http;

import android.content.Context;

public class TuringRequestFactory {

	private final Context context;

	public TuringRequestFactory(Context context) {
		this.context = context;
	}

	/**
	 * @param type 0, the only kind there is: a JSON POST over HttpURLConnection
	 */
	public TuringRequest createRequest(int type) {
		return new TuringRequest(context.getMainLooper());
	}
}
