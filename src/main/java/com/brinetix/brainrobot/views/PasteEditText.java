/*
 * EditText that refuses content starting with the "COPYIMG" marker. Paste from the context menu is
 * blocked when the clipboard text has the marker, and any other text change that starts with it is
 * cleared.
 */
package com.brinetix.brainrobot.views;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasteEditText extends EditText {

	private Context context;

	public PasteEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public PasteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PasteEditText(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Clearing re-enters this method with empty text, which passes the check, so there is no loop.
	 */
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		if (!TextUtils.isEmpty(text) && text.toString().startsWith("COPYIMG")) {
			// 进行拦截
			setText("");
		}
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTextContextMenuItem(int id) {
		if (id == android.R.id.paste) {
			ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(
					Context.CLIPBOARD_SERVICE);
			// With no clipboard text, the paste is reported as not handled.
			if (clipboardManager == null || clipboardManager.getText() == null) {
				return false;
			}

			// 以标记开头的内容不粘贴
			if (clipboardManager.getText().toString().startsWith("COPYIMG")) {
				// Returning true consumes the paste, so nothing is inserted. Other menu items go
				// to the superclass.
				return true;
			}
		}
		return super.onTextContextMenuItem(id);
	}
}
