/*
 * Receives a row's string when its text or picture is clicked.
 */
package com.brinetix.brainrobot.chat;

public interface ItemActionListener {

	void onTextClick(String text);

	void onImageClick(String text);

}
