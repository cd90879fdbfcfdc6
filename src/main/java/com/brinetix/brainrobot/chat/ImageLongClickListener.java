/*
 * Long-press handler for sent pictures that returns false, so the press is left unconsumed.
 */
package com.brinetix.brainrobot.chat;

import android.view.View;

final class ImageLongClickListener implements View.OnLongClickListener {
	final MessageAdapter adapter;

	ImageLongClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}
}
