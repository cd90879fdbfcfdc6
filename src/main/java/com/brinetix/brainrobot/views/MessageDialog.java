/*
 * Non-cancelable confirm/cancel dialog built from a fixed layout and sized to 90% of the display
 * width. Both buttons start with a DialogDismissListener. setConfirmListener and setCancelListener
 * replace that listener, and setMessage fills the text.
 */
package com.brinetix.brainrobot.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetix.brainrobot.R;

/**
 * 自定义提示框
 * 
 */
public final class MessageDialog extends Dialog {
	/**
	 * Preset gravities to pass to setMessage.
	 */
	public static int leftGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
	public static int centerGravity = Gravity.CENTER;

	public ImageView confirmButton;
	public ImageView cancelButton = null;

	private TextView messageView = null;
	private Context context = null;

	public MessageDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		View content = LayoutInflater.from(this.context).inflate(R.layout.components_dialog_with_confirm_cancel, null);
		confirmButton = (ImageView) content.findViewById(R.id.yes_btn);
		this.bindDismissClick(confirmButton);
		cancelButton = (ImageView) content.findViewById(R.id.no_btn);
		this.bindDismissClick(cancelButton);
		messageView = (TextView) content.findViewById(R.id.message);
		setContentView(content);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The context must be an Activity, or this cast throws.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		// Example: a display 1080 px wide gives a dialog 972 px wide.
		lp.width = (int) (display.getWidth() * 0.90);
		getWindow().setAttributes(lp);
		// The back key and outside taps do not close it; only the buttons do.
		setCancelable(false);
	}

	private void bindDismissClick(View view) {
		view.setOnClickListener(new DialogDismissListener(this));
	}

	public final void setMessage(int resId, int gravity) {
		messageView.setText(resId);
		messageView.setGravity(gravity);
	}

	/**
	 * A non-null listener replaces the dismiss behaviour, so it must dismiss the dialog itself if
	 * needed. A null listener keeps the default.
	 */
	public final void setConfirmListener(int resId, View.OnClickListener listener) {
		if (listener != null) {
			confirmButton.setOnClickListener(listener);
		}
	}

	public final void setCancelListener(int resId, View.OnClickListener listener) {
		if (listener != null) {
			cancelButton.setOnClickListener(listener);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
}
