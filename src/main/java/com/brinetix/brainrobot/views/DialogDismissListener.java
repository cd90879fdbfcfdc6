/*
 * Click listener that closes the MessageDialog passed to it, whichever view it is attached to.
 */
package com.brinetix.brainrobot.views;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final MessageDialog dialog;

	DialogDismissListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
