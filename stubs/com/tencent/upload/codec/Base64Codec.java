// Replacement for the Tencent upload SDK's Base64 codec: hands on to android.util.Base64.
package com.tencent.upload.codec;

import android.util.Base64;

public final class Base64Codec {

	public static byte[] encode(byte[] input, int flags) {
		return Base64.encode(input, flags);
	}

	public static byte[] decode(String str, int flags) {
		return Base64.decode(str, flags);
	}
}
