/*
 * Shared response status and message: the status accessors use ret, and the message accessors use
 * msg.
 */
package com.brinetix.brainrobot.network.beans;

public class ResponseBase {
	String ret;

	String msg;

	public String getMessage() {
		return msg;
	}

	public String getStatus() {
		return ret;
	}

	public void setMessage(String message) {
		this.msg = message;
	}

	public void setStatus(String code) {
		this.ret = code;
	}
    
}
