/*
 * Caches one row's child views; any the row's layout lacks stay null.
 */
package com.brinetix.brainrobot.chat;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	ImageView avatarView;
	ImageView pictureView;
	TextView progressView;
	TextView timeView;
	TextView contentView;
}
