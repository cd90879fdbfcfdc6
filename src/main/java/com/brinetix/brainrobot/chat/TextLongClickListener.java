/*
 * Long-press handler for type 4 rows that returns false, leaving the press unconsumed.
 */
package com.brinetix.brainrobot.chat;

import android.view.View;

final class TextLongClickListener implements View.OnLongClickListener {
	final MessageAdapter adapter;

	TextLongClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}
}
