// Replacement for the Turing SDK's request signing: encrypts a request's JSON with a key made from
// the secret, a timestamp and the api key.
//   aesKey    = MD5(secret + timestamp + apiKey)               (the 16 raw digest bytes)
//   data      = Base64(AES/CBC/PKCS5Padding(json UTF-8, aesKey, IV of 16 zero bytes)), no line breaks
//   envelope  = {"key":apiKey,"timestamp":"<ms>","data":data[,"source":...]}
package com.brabevio.androidsdk.utils;

import android.util.Base64;

import com.google.gson.Gson;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HttpSecretUtil {

	private static String secret;
	private static String turingApiKey;

	public static void setSecret(String secret) {
		HttpSecretUtil.secret = secret;
	}

	public static void setTuringApiKey(String turingApiKey) {
		HttpSecretUtil.turingApiKey = turingApiKey;
	}

	/**
	 * @param json    the request to encrypt
	 * @param keyBean the envelope to fill
	 * @return the envelope as JSON text
	 */
	public static String setHttpSecret(String json, RequestKeyBean keyBean) {
		String timestamp = String.valueOf(System.currentTimeMillis());
		try {
			byte[] aesKey = MessageDigest.getInstance("MD5").digest((secret + timestamp + turingApiKey).getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(new byte[16]));
			keyBean.setData(Base64.encodeToString(cipher.doFinal(json.getBytes("UTF-8")), Base64.NO_WRAP));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		keyBean.setKey(turingApiKey);
		keyBean.setTimestamp(timestamp);
		return new Gson().toJson(keyBean);
	}
}
