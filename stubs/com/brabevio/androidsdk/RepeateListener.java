// Replacement for the Turing SDK's retry hooks: an init attempt that worked, or one to try again.
package com.brabevio.androidsdk;

public interface RepeateListener {

	void onInitSuccess();

	void onInitError();
}
