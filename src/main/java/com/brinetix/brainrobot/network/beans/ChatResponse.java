/*
 * Holds a chat reply: the ref, nick, npcnick and openid strings, an int type and the ret_message
 * text, exposed read-only through getters beside the base status and message.
 */
package com.brinetix.brainrobot.network.beans;

public class ChatResponse extends ResponseBase{
	private String ref;
	private String nick;
	private String npcnick;
	private String openid;
	private int type;
	private String ret_message;
	
	public String getNick() {
		return nick;
	}
	public String getNpcnick() {
		return npcnick;
	}
	public String getOpenid() {
		return openid;
	}
	public String getRef() {
		return ref;
	}
	public String getRetMessage() {
		return ret_message;
	}
	public int getType() {
		return type;
	}
}
