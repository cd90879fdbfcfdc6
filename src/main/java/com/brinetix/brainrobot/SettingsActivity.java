/*
 * Settings screen that shows the robot's and the master's names and three images, and opens other
 * screens to change them. Image clicks start the picker by action string with request 16; its
 * result carries the slot id, and refreshImage redraws that slot from AppSettings. Name clicks
 * start the editor with request 17; its result names the field, and the new name is stored and
 * shown.
 */
package com.brinetix.brainrobot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetix.brainrobot.utils.AppSettings;
import com.brinetix.brainrobot.utils.ImageUtils;

/**
 * 设置界面
 */
public class SettingsActivity extends Activity implements View.OnClickListener {

	private TextView nameView;
	private TextView masterNameView;
	private ImageView characterImage;
	private ImageView masterImage;
	private ImageView backgroundImage;
	/**
	 * 192 is used only until onCreate replaces it with the header_image_size dimension.
	 */
	private int imageSize = 192;

	/**
	 * A stored value is either a resource id as a decimal string or an image path. A non-numeric
	 * value throws on parsing and is loaded through ImageUtils instead, with the default drawable
	 * as fallback.
	 */
	private void refreshImage(int type) {
		if (type == R.id.header_bg_1) {
			String url = appSettings.getRobotHeader();
			// The default is stored, but the local url stays null, so on this call Integer.valueOf
			// throws and loadImage gets null with the default drawable. Later calls read the
			// stored id. The chat background has no such default write.
			if (url == null) {
				appSettings.setRobotHeader(R.drawable.bg1 + "");
			}
			try {
				characterImage.setImageResource(Integer.valueOf(url));
			} catch (Exception e) {
				ImageUtils.loadImage(this, url, R.drawable.bg1, characterImage, imageSize, imageSize);
			}
		} else if (type == R.id.header_bg_2) {
			String url = appSettings.getMasterHeader();
			if (url == null) {
				appSettings.setMasterHeader(R.drawable.mtx + "");
			}
			try {
				masterImage.setImageResource(Integer.valueOf(url));
			} catch (Exception e) {
				ImageUtils.loadImage(this, url, R.drawable.mtx, masterImage, imageSize, imageSize);
			}
		} else if (type == R.id.chat_bg) {
			String url = appSettings.getChatBackground();
			try {
				backgroundImage.setImageResource(Integer.valueOf(url));
			} catch (Exception e) {
				ImageUtils.loadImage(this, url, R.drawable.bg_5, backgroundImage, imageSize, imageSize);
			}
		}
	}

	/**
	 * content is a string resource id and value is the current name, sent as the hint; id is
	 * returned in the result and selects which name case 17 updates.
	 */
	private void openEditor(int title, int content, String value, int id) {
		Intent intent = new Intent("com.brinetix.brainrobot.editact");
		intent.putExtra("title", R.string.edit_name);
		intent.putExtra("content_value", content);
		intent.putExtra("hint_content_value", value);
		intent.putExtra("id", id);
		startActivityForResult(intent, 17);
	}

	/**
	 * The chat background uses a fixed title; header titles fill the item_bg format with the given
	 * label.
	 */
	private void openImagePicker(String value, int type) {
		Intent intent = new Intent("com.brinetix.brainrobot.setimageact");
		String title = getString(R.string.chat_bg_title);
		if (type != R.id.chat_bg) {
			title = String.format(getString(R.string.item_bg), value);
		}
		intent.putExtra("title", title);
		intent.putExtra("id", type);
		startActivityForResult(intent, 16);
	}

	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		if (resCode == RESULT_OK) {
			switch (reqCode) {
			case 16:
				// The picker returns its slot id under "id", so only that one image is reloaded.
				int type = data.getIntExtra("id", 0);
				refreshImage(type);
				break;
			case 17:
				// The editor echoes the field id: the robot's or the master's name is stored and shown.
				String name = data.getStringExtra("content_value");
				// Any id other than the robot name field is stored as the master's name.
				if (data.getIntExtra("id", 0) == R.id.tv_robot_name) {
					appSettings.setCallUserName(name);
					nameView.setText(name);
				} else {
					appSettings.setUserName(name);
					masterNameView.setText(name);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.return_btn:
			finish();
			break;
		case R.id.header_bg_1: {
			openImagePicker("萌萌", R.id.header_bg_1);
		}
			break;
		case R.id.header_bg_2: {
			openImagePicker("主人", R.id.header_bg_2);
		}
			break;
		case R.id.tv_robot_name: { // 机器人名字
			openEditor(R.string.edit_name, R.string.edit_robot_name, appSettings.getCallUserName(), R.id.tv_robot_name);
		}
			break;
		case R.id.tv_username: { // 主人名字
			openEditor(R.string.edit_name, R.string.edit_master_name, appSettings.getUserName(), R.id.tv_username);
		}
			break;
		case R.id.chat_bg: {
			openImagePicker("背景", R.id.chat_bg);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		appSettings = AppSettings.getInstance();
		imageSize = getResources().getDimensionPixelSize(R.dimen.header_image_size);
		final TextView titleView = (TextView) findViewById(R.id.tv_oper_view_title);
		titleView.setText(R.string.setting);
		findViewById(R.id.return_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.return_btn).setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.tv_robot_name);
		masterNameView = (TextView) findViewById(R.id.tv_username);
		nameView.setText(appSettings.getCallUserName());
		masterNameView.setText(appSettings.getUserName());
		characterImage = (ImageView) findViewById(R.id.header_bg_1);
		masterImage = (ImageView) findViewById(R.id.header_bg_2);
		backgroundImage = (ImageView) findViewById(R.id.chat_bg);
		// All three images are drawn at start, and the null-default writes in refreshImage run
		// here.
		refreshImage(R.id.header_bg_1);
		refreshImage(R.id.header_bg_2);
		refreshImage(R.id.chat_bg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private AppSettings appSettings;
}
