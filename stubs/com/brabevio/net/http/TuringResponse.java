// Replacement for the Turing SDK's HTTP layer: a server's answer, the body as text.
package com.brabevio.net.http;

public class TuringResponse {

	private final String result;

	TuringResponse(String result) {
		this.result = result;
	}

	public Object getResult() {
		return result;
	}
}
