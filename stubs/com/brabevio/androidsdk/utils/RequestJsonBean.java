// Replacement for the Turing SDK's user-id request: the device facts sent as JSON.
package com.brabevio.androidsdk.utils;

public class RequestJsonBean {

	private String key;
	private String imei;
	private String device_number;
	private String network_operator;
	private String os_version;
	private String os;
	private String android_id;
	private String uniqueId;
	private String cpuid;

	public void setKey(String key) {
		this.key = key;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setDevice_number(String device_number) {
		this.device_number = device_number;
	}

	public void setNetwork_operator(String network_operator) {
		this.network_operator = network_operator;
	}

	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setAndroid_id(String android_id) {
		this.android_id = android_id;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public void setCpuid(String cpuid) {
		this.cpuid = cpuid;
	}
}
