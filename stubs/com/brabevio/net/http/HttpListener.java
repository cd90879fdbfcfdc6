// Replacement for the Turing SDK's HTTP layer: the listener a TuringRequest reports to.
package com.brabevio.net.http;

public interface HttpListener {

	void onSuccess(TuringResponse response);

	void onError(TuringError error);
}
