// Replacement for the Turing SDK's init callback: told when the SDK has its user id, or has given up.
package com.brabevio.androidsdk;

public interface InitListener {

	void onComplete();

	void onFail(String errorMessage);
}
