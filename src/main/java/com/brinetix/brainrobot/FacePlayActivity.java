/*
 * Lets the user pick a photo from the camera or the gallery, show it as a thumbnail and then post
 * it with typed text. Tapping the thumbnail opens a bottom menu whose camera and gallery entries
 * start activities with request codes 16 and 17. onActivityResult turns either result into a file
 * path for showImage. The post button saves the thumbnail bitmap to imagePath and asks for text in
 * a dialog handled by InputDialogClickListener. Upload results come back through onSuccess and
 * onFailure as handler messages 0 and 1, and request replies arrive through uiNotify.
 */
package com.brinetix.brainrobot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetix.brainrobot.network.FaceRequest;
import com.brinetix.brainrobot.network.HttpBase;
import com.brinetix.brainrobot.network.MoralRequest;
import com.brinetix.brainrobot.upload.FailureCallback;
import com.brinetix.brainrobot.utils.DeviceUtils;
import com.brinetix.brainrobot.utils.ImageUtils;

import java.io.File;

public class FacePlayActivity extends Activity implements View.OnClickListener, HttpBase.ResultNotify, FailureCallback {

	@SuppressLint("HandlerLeak")
	private Handler handler = new FacePlayHandler(this);
	private PopupWindow popupWindow;
	private ImageView thumbnailView;
	private ImageView photoView;
	private View anchorView;
	private File photoFile;
	/**
	 * Path of the saved thumbnail bitmap, or null when the thumbnail holds no bitmap; it is set by
	 * the post button before the dialog opens.
	 */
	String imagePath = null;
	TextView messageView;
	View bottomView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_face_play);
		anchorView = findViewById(R.id.parent_layout);
		messageView = (TextView) findViewById(R.id.title_message);
		photoView = (ImageView) findViewById(R.id.image_default);
		thumbnailView = (ImageView) findViewById(R.id.iv_thumbnail);
		bottomView = findViewById(R.id.bottom);
	}

	/**
	 * Both helpers send the content to the same endpoint with this activity as the third argument
	 * and start the request at once; they differ only in the request class.
	 */
	static void startFaceRequest(FacePlayActivity activity, String content) {
		new FaceRequest("http://api.robot.example/wechat/bot.php", content, activity).start();
	}

	static void startMoralRequest(FacePlayActivity activity, String content) {
		new MoralRequest("http://api.robot.example/wechat/bot.php", content, activity).start();
	}

	public void btnClick(View v) {
		LayoutInflater inflater;
		switch (v.getId()) {
		case R.id.iv_thumbnail:
			inflater = LayoutInflater.from(this);
			View layout = inflater.inflate(R.layout.custom_bottom_menu, null);
			// No bottom padding.
			layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), 0);
			// The popup is created focusable, so it takes key and touch input while it is shown.
			popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans_bcg));
			popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
			layout.findViewById(R.id.camera).setOnClickListener(this);
			layout.findViewById(R.id.gallery).setOnClickListener(this);
			layout.findViewById(R.id.cancel).setOnClickListener(this);
			// The background row and split line are hidden, so only camera, gallery and cancel are
			// offered, though the background listener is still set.
			layout.findViewById(R.id.background).setVisibility(View.GONE);
			layout.findViewById(R.id.split_line).setVisibility(View.GONE);
			layout.findViewById(R.id.background).setOnClickListener(this);
			break;
		case R.id.post_btn:
			Drawable drawable = thumbnailView.getDrawable();
			// Only a bitmap drawable is saved; any other drawable leaves imagePath null for the
			// dialog step.
			if (drawable instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
				Bitmap bitmap = bitmapDrawable.getBitmap();
				DeviceUtils deviceUtils = DeviceUtils.getInstance();
				imagePath = deviceUtils.saveBitmap(this, bitmap);
			} else {
				imagePath = null;
			}
			LayoutInflater layoutInflater = getLayoutInflater();
			final View editLayout = layoutInflater.inflate(R.layout.alert_dialog_edit, null);
			final EditText editText = (EditText) editLayout.findViewById(R.id.edit_text);
			new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
					.setTitle(R.string.share_content)
					.setMessage(R.string.share_tip)
					.setView(editLayout)
					.setPositiveButton(android.R.string.ok, new InputDialogClickListener(this, editText))
					.setNegativeButton(android.R.string.cancel, null).show();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.camera:
			if (!ImageUtils.isSdCardMounted()) {
				String tips = getResources().getString(R.string.sd_not_mount);
				Toast.makeText(getApplicationContext(), tips, Toast.LENGTH_SHORT).show();
			} else {
				// Each capture gets a new file named by the current time in milliseconds, and its
				// directory is created first so the camera has somewhere to write.
				photoFile = new File(DeviceUtils.getInstance().getAppDir(), System.currentTimeMillis() + ".jpg");
				photoFile.getParentFile().mkdirs();
				intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				// Request code 16 marks a camera result; onActivityResult reads photoFile instead
				// of the returned intent.
				startActivityForResult(intent, 16);
			}
			// The popup is closed whether or not the camera could start.
			dismissPopup();
			break;
		case R.id.gallery:
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {// 4.3版本以下
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
			} else {
				intent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			}
			// Request code 17 marks a gallery result, whose uri is resolved to a file path.
			startActivityForResult(intent, 17);
			dismissPopup();
			break;
		case R.id.cancel:
			dismissPopup();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks leave the current thumbnail unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Photo taken with the camera
			case 16:
				// The file must exist before it is shown; if it is missing, nothing changes.
				if (photoFile != null && photoFile.exists()) {
					String path = photoFile.getAbsolutePath();
					showImage(path);
				}
				break;
			// Photo picked from the gallery
			case 17:
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor c = getContentResolver().query(uri, null, null, null, null);
						String filePath = null;
						String message = this.getResources().getString(R.string.cannot_get_image_filepath);
						if (c != null) {
							// An empty cursor, or one without the column, gives no path.
							int columnIndex = c.getColumnIndex(filePathColumn[0]);
							filePath = c.moveToFirst() && columnIndex >= 0 ? c.getString(columnIndex) : null;
							c.close();
							// A path stored as the text null is treated the same as no path and
							// reported with a toast.
							if (filePath == null || filePath.equals("null")) {
								filePath = null;
								Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						}
						if (filePath != null) {
							showImage(filePath);
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	private void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * Fits the image's aspect ratio inside photoView's current size. A scale above 1 keeps the
	 * width and shrinks the height; otherwise the height is kept and the width shrinks. For a 600
	 * by 400 view, scale 2 gives 600 by 300 and scale 0.5 gives 200 by 400. The thumbnail view
	 * then loads the file at that size.
	 */
	private void showImage(String filePath) {
		float scale = ImageUtils.getImageAspectRatio(filePath);
		int optWidth = photoView.getWidth();
		int optHeight = photoView.getHeight();
		if (scale > 1) {
			optHeight = (int) (optWidth / scale);
		} else {
			optWidth = (int) (optHeight * scale);
		}
		ImageUtils.loadImage(this, filePath, R.drawable.picture_df, thumbnailView, optWidth, optHeight);
	}

	@Override
	public void uiNotify(String text) {
		// Posting to messageView runs the text update on the UI thread, so callers on any thread
		// can report text.
		messageView.post(new SetTextRunnable(this, text));
	}

	@Override
	public final void onFailure(String msg) {
		// The failure text is dropped; only message 1 goes to the handler.
		handler.sendMessage(handler.obtainMessage(1));
	}

	@Override
	public final void onSuccess(String url) {
		// The uploaded photo's url goes to the handler as message 0, which sends the face request.
		handler.sendMessage(handler.obtainMessage(0, url));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
