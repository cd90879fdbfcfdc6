/*
 * Lets the user choose the image for one of three slots (robot header, master header or chat
 * background), picked by the int "id" extra, from built-in drawables in a grid, from the camera or
 * from the gallery. Camera (request 17) and gallery (request 18) results go through startCrop,
 * which starts a system crop activity that writes to pendingImageUri (request 19). getImagePath
 * turns the crop output into a file path, and applyImageAndFinish stores it. Built-in choices are
 * stored as their drawable id in decimal form, which refreshSelectionMarks parses back into a grid
 * index. The static pendingImageUri and cameraFile are written to the saved-state bundle and read
 * back on restore.
 */
package com.brinetix.brainrobot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetix.brainrobot.utils.AppSettings;
import com.brinetix.brainrobot.utils.DeviceUtils;
import com.brinetix.brainrobot.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择聊天背景，机器人头像背景，主人头像背景
 */
public class ImageSetActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private GridView gridView;
	private int screenWidth;
	private int screenHeight;
	/**
	 * One mark view per grid item, sized in onCreate to the item count (5, 9 or 5) and indexed by
	 * the stored drawable id minus the slot's first drawable id.
	 */
	View[] selectionMarks;

	/**
	 * Static, so every instance of this activity shares them; onSaveInstanceState stores one of
	 * them and onRestoreInstanceState reads it back.
	 */
	static Uri pendingImageUri;
	static File cameraFile;
	int type;

	/**
	 * True when at least one activity resolves the intent under MATCH_DEFAULT_ONLY; startCrop uses
	 * it to test each crop target before starting it.
	 */
	private boolean canHandleIntent(Intent intent) {
		return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
	}

	/**
	 * Tries the generic crop action first, then two explicit CropImage components; if none
	 * resolves it returns false so the caller can save the uncropped image instead.
	 */
	boolean startCrop(String path) {
		Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.parse("file://" + path), "image/*");
		if (!canHandleIntent(intent)) {
			intent.setClassName("com.android.gallery", "com.android.camera.CropImage");
			if (!canHandleIntent(intent)) {
				intent.setClassName("com.android.camera", "com.android.camera.CropImage");
				if (!canHandleIntent(intent))
					return false;
			}
		}
		// Set before the crop starts because the cropper writes to this URI, and case 19 of
		// onActivityResult reads it back.
		pendingImageUri = DeviceUtils.getInstance().getImageUri();
		intent.putExtra("crop", "true");
		// Headers are cropped square at a quarter of the screen width, e.g. a 1080-pixel-wide
		// screen gives 270x270; the chat background gets the full screen size with no fixed
		// aspect.
		if (type == R.id.header_bg_1 || type == R.id.header_bg_2) {
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", screenWidth / 4);
			intent.putExtra("outputY", screenWidth / 4);
			intent.putExtra("scale", true);
		} else if (type == R.id.chat_bg) {
			intent.putExtra("outputX", screenWidth);
			intent.putExtra("outputY", screenHeight);
		}
		// The image is not returned in the result intent; it is written to the "output" URI.
		intent.putExtra("return-data", false);
		intent.putExtra("output", pendingImageUri);
		startActivityForResult(intent, 19);
		return true;
	}

	/**
	 * With a cursor, reads the DATA column of the first row and treats null or the text "null" as
	 * missing; with no cursor, the URI's own path is used if that file exists. On failure it shows
	 * a centred toast and returns null, so applyImageAndFinish does nothing.
	 */
	String getImagePath(Uri data) {
		String imagePath = null;
		Cursor cursor = getContentResolver().query(data, null, null, null, null);
		String errorHint = getResources().getString(R.string.image_not_found);
		if (cursor != null) {
			cursor.moveToFirst();
			String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			cursor.close();
			if (path != null && !path.equals("null")) {
				imagePath = path;
			} else {
				Toast toast = Toast.makeText(this, errorHint, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {
			File file = new File(data.getPath());
			if (!file.exists()) {
				Toast toast = Toast.makeText(this, errorHint, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				imagePath = data.getPath();
			}
		}
		return imagePath;
	}

	/**
	 * 隐藏所有选中标记，只显示当前所选内置图片的标记
	 */
	void refreshSelectionMarks() {
		for (int i = 0; i < selectionMarks.length; i++) {
			selectionMarks[i].setVisibility(View.INVISIBLE);
		}
		// Example: a stored value of R.drawable.bg1 + 2 gives index 2. A custom path throws
		// NumberFormatException, and an id outside the array throws an index exception; both are
		// caught, so no mark is shown.
		if (type == R.id.header_bg_1) {
			String current = appSettings.getRobotHeader();
			try {
				int resId = Integer.valueOf(current);
				selectionMarks[resId - R.drawable.bg1].setVisibility(View.VISIBLE);
			} catch (Exception e) {
				// 自定义图片，不显示标记
			}
		} else if (type == R.id.header_bg_2) {
			String current = appSettings.getMasterHeader();
			try {
				int resId = Integer.valueOf(current);
				selectionMarks[resId - R.drawable.mtx].setVisibility(View.VISIBLE);
			} catch (Exception e) {
				// 自定义图片，不显示标记
			}
		} else if (type == R.id.chat_bg) {
			String current = appSettings.getChatBackground();
			try {
				int resId = Integer.valueOf(current);
				selectionMarks[resId - R.drawable.bg_5].setVisibility(View.VISIBLE);
			} catch (Exception e) {
				// 自定义图片，不显示标记
			}
		}
	}

	/**
	 * A null or empty path is ignored and the activity stays open. Otherwise the path is stored
	 * for the current slot, and "id" is returned as the result so the caller knows which slot
	 * changed.
	 */
	void applyImageAndFinish(String path) {
		if (!TextUtils.isEmpty(path)) {
			if (type == R.id.header_bg_1) {
				appSettings.setRobotHeader(path);
			} else if (type == R.id.header_bg_2) {
				appSettings.setMasterHeader(path);
			} else if (type == R.id.chat_bg) {
				appSettings.setChatBackground(path);
			}
			Intent intent = new Intent();
			intent.putExtra("id", type);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are 17 for the camera, 18 for the gallery pick and 19 for the crop. The
		// first two lead into the crop, and the crop result is saved; with no cropper a photo is
		// saved as taken.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 17: // 拍照
				// The file is cleared after use, so a later restore finds nothing to process
				// again.
				if (cameraFile != null && cameraFile.exists()) {
					if (!startCrop(cameraFile.getAbsolutePath())) {
						applyImageAndFinish(cameraFile.getAbsolutePath());
					}
					cameraFile = null;
				}
				break;
			case 18:
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						// With no row, or a null DATA value, no crop starts and nothing is saved.
						Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
						if (cursor != null) {
							String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : null;
							cursor.close();
							if (path != null) {
								startCrop(path);
							}
						}
					}
				}
				break;
			case 19:
				if (pendingImageUri != null) {
					String imagePath = getImagePath(pendingImageUri);
					applyImageAndFinish(imagePath);
				}
				// Cleared whether or not a path was found, so a later crop result cannot reuse a
				// stale URI.
				pendingImageUri = null;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Set in onCreate; all slot values are read from and written to it.
	 */
	AppSettings appSettings;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_btn:
			finish();
			break;
		case R.id.btn_take_photo: {
			if (!ImageUtils.isSdCardMounted()) {
				String msg = getResources().getString(R.string.sdcard_not_mounted);
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			} else {
				// The camera always writes to the same file in the app directory, replacing any
				// earlier photo; mkdirs makes sure the directory exists before the camera app
				// writes to it.
				cameraFile = new File(DeviceUtils.getInstance().getAppDir(), "mybg.jpg");
				cameraFile.getParentFile().mkdirs();
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
						17);
			}
		}
			break;
		case R.id.btn_select_img: {
			Intent intent;
			// Below KitKat the picker is GET_CONTENT for image types; from KitKat on it is
			// ACTION_PICK on external images. Either way case 18 reads the DATA column from the
			// returned URI.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
			} else {
				intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			}
			startActivityForResult(intent, 18);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setimage);
		appSettings = AppSettings.getInstance();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The screen size sets the crop output dimensions in startCrop.
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		// A missing extra gives 0, which matches none of the three slot ids, so the grid list
		// stays empty.
		type = intent.getIntExtra("id", 0);
		final TextView tipTv = (TextView) findViewById(R.id.tv_oper_view_title);
		tipTv.setText(R.string.local_images);

		final TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(title);
		findViewById(R.id.return_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.return_btn).setOnClickListener(this);

		gridView = (GridView) findViewById(R.id.gridview);

		// Each item holds the drawable id under "image" and its zero-based position under
		// "image_selected". The loops step through resource ids one by one, so the slot's
		// drawables must have consecutive ids; the chat loop runs from bg_5 up to bg_1.
		ArrayList<Map<String, Integer>> dataList = new ArrayList<Map<String, Integer>>();
		if (type == R.id.header_bg_1) {
			for (int i = R.drawable.bg1; i <= R.drawable.bg5; i++) {
				Map<String, Integer> data = new HashMap<String, Integer>();
				data.put("image", i);
				data.put("image_selected", i - R.drawable.bg1);
				dataList.add(data);
			}
			selectionMarks = new View[5];
		} else if (type == R.id.header_bg_2) {
			for (int i = R.drawable.mtx; i <= R.drawable.mtxi; i++) {
				Map<String, Integer> data = new HashMap<String, Integer>();
				data.put("image", i);
				data.put("image_selected", i - R.drawable.mtx);
				dataList.add(data);
			}
			selectionMarks = new View[9];
		} else if (type == R.id.chat_bg) {
			tipTv.setText(R.string.chat_bg);
			for (int i = R.drawable.bg_5; i <= R.drawable.bg_1; i++) {
				Map<String, Integer> data = new HashMap<String, Integer>();
				data.put("image", i);
				data.put("image_selected", i - R.drawable.bg_5);
				dataList.add(data);
			}
			selectionMarks = new View[5];
		}
		String[] from = new String[] { "image", "image_selected" };
		@SuppressWarnings({ "rawtypes", "unchecked" })
		SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.item_gridview_image, from, new int[] { R.id.image,
				R.id.image_selected });
		adapter.setViewBinder(new ImageSetViewBinder(this));
		gridView.setAdapter(adapter);
		// With zero delay the runnable is queued on the UI thread and runs only after onCreate
		// returns.
		gridView.postDelayed(new ImageSetRunnable(this), 0);
		gridView.setOnItemClickListener(this);
	}

	/**
	 * Turns the grid position back into a drawable id and stores it as a decimal string, e.g.
	 * position 3 in the master slot stores R.drawable.mtx + 3.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (type == R.id.header_bg_1) {
			applyImageAndFinish(R.drawable.bg1 + position + "");
		} else if (type == R.id.header_bg_2) {
			applyImageAndFinish(R.drawable.mtx + position + "");
		} else if (type == R.id.chat_bg) {
			applyImageAndFinish(R.drawable.bg_5 + position + "");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the key is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// 恢复界面后继续处理裁剪结果或拍照文件
	private Handler restoreHandler = new ImageSetHandler(this);

	/**
	 * The crop URI takes precedence over the camera file, matching onSaveInstanceState, which
	 * writes only one of the two; each found value is handed to restoreHandler as message 307 or
	 * 308.
	 */
	@Override
	public void onRestoreInstanceState(Bundle bundle) {
		if (bundle != null) {
			pendingImageUri = bundle.getParcelable("imgPath");
			if (pendingImageUri != null) {
				restoreHandler.sendEmptyMessage(307);
			} else if (bundle != null) {
				cameraFile = (File) bundle.getSerializable("camerafile");
				if (cameraFile != null) {
					restoreHandler.sendEmptyMessage(308);
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		// Only one key is written: a pending crop takes precedence over an unused camera photo.
		if (pendingImageUri != null) {
			bundle.putParcelable("imgPath", pendingImageUri);
		} else if (cameraFile != null) {
			bundle.putSerializable("camerafile", cameraFile);
		}
		super.onSaveInstanceState(bundle);
	}
}
