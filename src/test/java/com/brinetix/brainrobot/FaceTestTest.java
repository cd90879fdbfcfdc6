/*
 * Robolectric tests drive FaceTestActivity through its face-scoring and name-scoring flows. Each
 * test opens the screen, chooses a picture from the popup's gallery or camera button, and answers
 * the started pick, capture and crop requests with pictures written by Waits.picture. It then
 * polls with Waits.until until resultShown is set and checks the info lines and the ScoreView
 * label. setUp clears the activity's static cameraFile and cropUri, so no test sees a path left
 * behind by another. Further tests cover an upload that fails on an empty file, the name-based
 * judge form, and the back button with its shared screenshot.
 */
package com.brinetix.brainrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinetix.brainrobot.views.ScoreView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FaceTestTest {

	/** The colour of the face pictures. */
	static final int SKIN = Color.rgb(200, 150, 120);

	/**
	 * Reads the text of the view with the given id; a ClassCastException follows if that id names
	 * a view that is not a TextView.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Before
	public void setUp() throws Exception {
		Waits.camera();
		FaceTestActivity.cameraFile = null;
		FaceTestActivity.cropUri = null;
	}

	/**
	 * Opens the chat screen, taps the given menu button and takes the intent that was started for
	 * a result. That intent is resolved with MATCH_DEFAULT_ONLY to the class name that would
	 * answer it. A FaceTestActivity is then built with the intent made explicit, so the extras the
	 * chat set reach the face screen.
	 */
	private static FaceTestActivity openFromChat(int button) {
		VoiceSessionActvity chat = Robolectric.buildActivity(VoiceSessionActvity.class).setup().get();
		chat.findViewById(button).performClick();
		Intent open = shadowOf(chat).getNextStartedActivityForResult().intent;
		String target = chat.getPackageManager().resolveActivity(open, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
		return Robolectric.buildActivity(FaceTestActivity.class, open.setClassName(chat, target)).setup().get();
	}

	/**
	 * Reads ScoreView's private labelText, scoreText and unitText fields by reflection, in that
	 * order; index 0, the label, is what the tests compare.
	 */
	static String[] score(ScoreView view) {
		return new String[] { ReflectionHelpers.getField(view, "labelText"), ReflectionHelpers.getField(view, "scoreText"),
				ReflectionHelpers.getField(view, "unitText") };
	}

	@Test
	public void nameTestScoresCroppedGalleryPhoto() throws Exception {
		// Unlike the camera test below, this test calls Waits.cropper(), so a crop request is
		// expected after the pick.
		Waits.cropper();
		FaceTestActivity a = openFromChat(R.id.menu_name_test_button);
		a.findViewById(R.id.actionbar_right).performClick();
		// The menu is a popup window whose content view is fetched through the device's shadow; an
		// animation set on popup_main shows that it opened animated.
		View menu = shadowOf(Waits.device()).getLatestPopupWindow().getContentView();
		assertNotNull(menu.findViewById(R.id.popup_main).getAnimation());
		// Both picks return the same content URI; what it resolves to is the path in
		// Waits.Media.picked, which is set before each tap.
		Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/1"));
		// A pick that the media store has no row for starts nothing.
		Waits.Media.picked = null;
		menu.findViewById(R.id.popup_galery_button).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		// Waits.picture writes an 800 by 600 picture and returns its path, which becomes the file
		// that the picked row points to.
		Waits.Media.picked = Waits.picture(a.getCacheDir() + "/DCIM/face.jpg", 800, 600, SKIN);
		menu.findViewById(R.id.popup_galery_button).performClick();
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		// The crop is started on the file path the media row named, not on the content URI.
		assertEquals(Waits.Media.picked, crop.intent.getData().getPath());
		// The crop's EXTRA_OUTPUT file is written at 160 by 160 before the crop result is
		// delivered.
		Waits.picture(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 160, 160, SKIN);
		// RESULT_OK with null data is enough here; the screen goes on to analyse the file it named
		// as the crop output.
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, a.loadingView.getVisibility());
		assertEquals(a.getString(R.string.analyzing), text(a, R.id.status_text));
		// Progress must rise above zero before the result appears; both conditions are polled.
		Waits.until(() -> a.progressBar.getProgress() > 0);
		Waits.until(() -> a.resultShown);
		// The six info lines are joined without separators, so the regex checks that each labelled
		// field appears in order with at least one character after its label.
		String shown = text(a, R.id.info_txt_1) + text(a, R.id.info_txt_2) + text(a, R.id.info_txt_3) + text(a, R.id.info_txt_4)
				+ text(a, R.id.info_txt_5) + text(a, R.id.info_txt_6);
		assertTrue(shown, shown.matches("性别：.+年龄：.+眼镜：.+微笑：.+恭喜：.+评价：.+"));
		assertEquals(View.VISIBLE, a.scoreView.getVisibility());
		assertEquals("颜值", score(a.scoreView)[0]);
	}

	@Test
	public void cameraPhotoWithoutCropperIsScoredAsTaken() throws Exception {
		// No Waits.cropper() call here: the 300 by 300 photo the camera wrote goes straight to
		// scoring, with no crop request in between.
		FaceTestActivity a = Robolectric.buildActivity(FaceTestActivity.class).setup().get();
		a.findViewById(R.id.actionbar_right).performClick();
		shadowOf(Waits.device()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_camera_button).performClick();
		IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		Waits.picture(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 300, 300, SKIN);
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, a.loadingView.getVisibility());
		Waits.until(() -> a.resultShown);
		assertTrue(text(a, R.id.info_txt_1).startsWith("性别："));
	}

	@Test
	public void uploadFailureShowsMessageThenPickerAfterThreeSeconds() throws Exception {
		FaceTestActivity a = Robolectric.buildActivity(FaceTestActivity.class).setup().get();
		// A zero-length file makes the upload fail; handleImageUri is called directly rather than
		// through a pick.
		File empty = new File(a.getCacheDir(), "empty.jpg");
		empty.createNewFile();
		a.handleImageUri(Uri.fromFile(empty));
		Waits.until(() -> a.getString(R.string.progress_upload_fairlure).equals(text(a, R.id.status_text)));
		assertEquals(View.GONE, a.pickButton.getVisibility());
		// The pick button stays hidden while the failure message shows. After Waits.idle(3000),
		// the picker and header are back and the loading view is hidden.
		Waits.idle(3000);
		assertEquals(View.VISIBLE, a.pickButton.getVisibility());
		assertEquals(View.VISIBLE, a.headerPanel.getVisibility());
		assertEquals(View.GONE, a.loadingView.getVisibility());
	}

	@Test
	public void moralJudgeScoresNameAndReturnsToForm() {
		// Opened from the moral-judge menu button, the same activity shows the name form instead
		// of the picture flow.
		FaceTestActivity a = openFromChat(R.id.menu_moral_judge_button);
		EditText name = a.findViewById(R.id.moral_et);
		View submit = a.findViewById(R.id.moral_status_header_back);
		assertEquals(View.VISIBLE, name.getVisibility());
		// An empty name is refused with a toast, and no result is produced.
		submit.performClick();
		assertEquals(a.getString(R.string.moral_input_toast), ShadowToast.getTextOfLatestToast());
		name.setText("张小明");
		submit.performClick();
		Waits.until(() -> a.resultShown);
		String result = text(a, R.id.moral_status_text);
		assertTrue(result, result.startsWith("张小明的人品测试结果\n人品："));
		assertEquals(View.VISIBLE, a.scoreView.getVisibility());
		assertEquals("人品", score(a.scoreView)[0]);
		// The same submit view, tapped once a result shows, clears the name and hides both the
		// result and the score, which brings the form back.
		submit.performClick();
		assertEquals(View.VISIBLE, name.getVisibility());
		assertEquals("", name.getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.moral_status_text).getVisibility());
		assertEquals(View.GONE, a.scoreView.getVisibility());
	}

	/**
	 * The qualifiers give 360dp at xxhdpi, that is 3 x 360 = 1080 pixels wide; the shared
	 * screenshot is expected at 720, which is 1080 * 2 / 3.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void backClosesWithoutResultAndSharesScaledScreenshotWithOne() {
		FaceTestActivity a = Robolectric.buildActivity(FaceTestActivity.class).setup().get();
		// With no result yet, the back view just finishes the activity.
		a.findViewById(R.id.moral_status_back).performClick();
		assertTrue(a.isFinishing());
		FaceTestActivity b = Robolectric.buildActivity(FaceTestActivity.class).setup().get();
		// uiNotify is given a ready-made result text, so no upload is involved; Waits.idle(1000)
		// passes time before back is tapped.
		b.uiNotify("性别：女\n年龄：20岁\n眼镜：无\n微笑：微笑\n颜值：90分\n恭喜：超过了80%的人\n评价：好看");
		Waits.idle(1000);
		b.findViewById(R.id.moral_status_back).performClick();
		// With a result shown, back starts an activity that carries the send intent in its
		// EXTRA_INTENT, and that send intent carries the shared text and picture.
		Waits.until(() -> shadowOf(b).peekNextStartedActivity() != null);
		Intent send = shadowOf(b).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("颜值大比评啦", send.getStringExtra(Intent.EXTRA_TEXT));
		// Only the bounds are decoded. The stored file must be 720 pixels wide and two thirds of
		// optionsPanel's height tall, for example 600 for a 900-pixel panel.
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath(), size);
		assertEquals(720, size.outWidth);
		assertEquals(b.optionsPanel.getHeight() * 2 / 3, size.outHeight);
	}
}
