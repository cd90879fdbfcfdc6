// Replacement for the Turing SDK's HTTP layer: why a request failed.
package com.brabevio.net.http;

public class TuringError {

	private final String errorMessage;

	TuringError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
