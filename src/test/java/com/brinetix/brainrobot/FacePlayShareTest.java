/*
 * Covers the face-play screen and the share screen using picture files written by Waits.picture.
 * The face-play test picks a photo, first through a gallery pick that yields no file path and then
 * through the camera, checks that it is scaled to the frame, and posts twice through the name
 * dialog. With the image present the reply is the face result; with the file deleted it is the
 * moral text for that name. The share test starts the share screen with an image path and a text
 * extra, then checks the size of the shared capture.
 */
package com.brinetix.brainrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FacePlayShareTest {

	@Before
	public void setUp() {
		Waits.camera();
	}

	private static int shownWidth(ImageView view) {
		Drawable d = view.getDrawable();
		// Returns zero until a bitmap is shown, so waits on the width keep polling through an
		// empty or placeholder view.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
	}

	private static void post(FacePlayActivity a, String text, boolean loseImage) {
		a.findViewById(R.id.post_btn).performClick();
		if (loseImage) {
			// Deleting the file after the click but before confirming leaves the upload with no
			// image.
			new File(a.imagePath).delete();
		}
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// One task at a time until the dialog closes, so a quick upload's reply has not run yet.
		while (dialog.isShowing()) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// A visible bottomView means the wait for the reply has begun; the caller then waits for
		// it to hide.
		assertEquals(View.VISIBLE, a.bottomView.getVisibility());
	}

	@Test
	public void cameraPhotoFitsFramePostUploadsForFaceReplyAndSendsMoralText() throws Exception {
		FacePlayActivity a = Robolectric.buildActivity(FacePlayActivity.class).setup().get();
		ImageView thumb = a.findViewById(R.id.iv_thumbnail);
		int frameWidth = a.findViewById(R.id.image_default).getWidth();
		// A pick that the media store has no row for only shows the tip.
		thumb.performClick();
		shadowOf(Waits.device()).getLatestPopupWindow().getContentView().findViewById(R.id.gallery).performClick();
		Waits.Media.picked = null;
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/2")));
		assertEquals(a.getString(R.string.cannot_get_image_filepath), ShadowToast.getTextOfLatestToast());
		thumb.performClick();
		shadowOf(Waits.device()).getLatestPopupWindow().getContentView().findViewById(R.id.camera).performClick();
		IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		// The camera request is answered by writing a 900×600 picture to the EXTRA_OUTPUT path it
		// named, then returning RESULT_OK with no data intent.
		Waits.picture(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 900, 600, FaceTestTest.SKIN);
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
		Waits.until(() -> shownWidth(thumb) == frameWidth);
		// The photo is scaled to the frame width and keeps its 3:2 ratio, so a 300 px frame gives
		// a 200 px height.
		assertEquals(frameWidth * 2 / 3, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getHeight());

		post(a, "王小红", false);
		Waits.until(() -> a.bottomView.getVisibility() == View.GONE && a.messageView.getText().toString().startsWith("性别："));
		assertTrue(a.messageView.getText().toString().contains("\n颜值："));

		post(a, "王小红", true);
		Waits.until(() -> a.bottomView.getVisibility() == View.GONE && a.messageView.getText().toString().startsWith("王小红的人品测试结果\n人品："));
	}

	@Test
	public void shareScreenShowsImageAndTextAndSharesCapture() throws Exception {
		// A 2:1 picture, so when shown at screen width it must be half as tall.
		String image = Waits.picture(Waits.device().getCacheDir() + "/wide.jpg", 800, 400, FaceTestTest.SKIN);
		Intent intent = new Intent(Waits.device(), FaceShareActivity.class).putExtra("url_value", image)
				.putExtra("content_value", "我的颜值96分，你也来测测吧！");
		FaceShareActivity a = Robolectric.buildActivity(FaceShareActivity.class, intent).setup().get();
		ImageView photo = a.findViewById(R.id.face_img);
		TextView text = a.findViewById(R.id.title_message);
		Waits.until(() -> shownWidth(photo) == a.screenWidth);
		assertEquals(a.screenWidth / 2, ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight());
		assertEquals("我的颜值96分，你也来测测吧！", text.getText().toString());
		assertNotEquals(Typeface.DEFAULT, text.getTypeface());

		int contentHeight = a.contentLayout.getHeight();
		a.findViewById(R.id.share_image).performClick();
		// The share starts later, so the test waits for a started activity. Its intent wraps the
		// ACTION_SEND intent in EXTRA_INTENT, as Intent.createChooser does.
		Waits.until(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		// Only the bounds are decoded. The shared file measures screen width by the content
		// layout's height taken before the click, so it is a capture of that layout, and the
		// footer is visible afterwards.
		BitmapFactory.decodeFile(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath(), size);
		assertEquals(a.screenWidth, size.outWidth);
		assertEquals(contentHeight, size.outHeight);
		assertEquals(View.VISIBLE, a.footerView.getVisibility());
	}
}
