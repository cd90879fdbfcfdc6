/*
 * Response with an integer AdFlag beside the inherited status and message.
 */
package com.brinetix.brainrobot.network.beans;

public class AdSwitchResponse extends ResponseBase {
	private int AdFlag;
	public int getAdFlag() {
		return AdFlag;
	}
}
