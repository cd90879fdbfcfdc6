/*
 * Passes a tapped picture's string to the adapter's ItemActionListener.
 */
package com.brinetix.brainrobot.chat;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	private final String text;

	ImageClickListener(MessageAdapter adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		// Read at click time; a null listener ignores the tap.
		if (adapter.listener != null) {
			adapter.listener.onImageClick(text);
		}
	}
}
