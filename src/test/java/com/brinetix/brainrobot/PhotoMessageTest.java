/*
 * Robolectric tests drive photo messages in the chat screen VoiceSessionActvity. They take or pick
 * a picture, answer the capture, pick and crop requests, and wait for the picture's row to finish
 * uploading and for the robot's face-scoring reply. Rows are found in chat.messages by status and
 * by text in getSender(). Status 1 rows hold the robot's text; status 2 rows hold a picture path,
 * with upload progress in getSortIndex(): 100 when done and -1 when refused. setUp and recreate
 * clear the static cameraFile and imageUri, so a pending capture or crop must come back through
 * the saved instance state.
 */
package com.brinetix.brainrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetix.brainrobot.chat.MessageAdapter;
import com.brinetix.brainrobot.orm.Message2;
import com.brinetix.brainrobot.utils.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoMessageTest {
	/**
	 * Action string of the crop request; crop() checks each started crop intent against it.
	 */
	private static final String CROP = "com.android.camera.action.CROP";

	@Before
	public void setUp() {
		Waits.camera();
		VoiceSessionActvity.cameraFile = null;
		VoiceSessionActvity.imageUri = null;
	}

	/** The chat screen once its greeting is in, so no reply arrives after the test. */
	private static VoiceSessionActvity open() {
		VoiceSessionActvity chat = Robolectric.buildActivity(VoiceSessionActvity.class).setup().get();
		// Polls until a status 1 row contains the greeting text.
		Waits.until(() -> row(chat, 1, "你好") != null);
		return chat;
	}

	/**
	 * Returns the first message with the given status whose sender contains the given text, or
	 * null. Rows with a null sender are skipped, so contains is never called on null.
	 */
	private static Message2 row(VoiceSessionActvity chat, int status, String text) {
		for (Message2 m : chat.messages) {
			if (m.getStatus() == status && m.getSender() != null && m.getSender().contains(text)) {
				return m;
			}
		}
		return null;
	}

	/** Waits until the picture's row has uploaded and the robot has answered it; returns the row. */
	private static Message2 awaitFaceReply(VoiceSessionActvity chat, String path) {
		// Three conditions must hold together: the picture's status 2 row exists, its sortIndex
		// has reached 100, and a robot row containing the score label has arrived. Each row is
		// searched again on every poll.
		Waits.until(() -> row(chat, 2, path) != null && row(chat, 2, path).getSortIndex() == 100
				&& row(chat, 1, "颜值") != null);
		String reply = row(chat, 1, "颜值").getSender();
		// The reply must start with the gender label and must not contain the /:heart text.
		assertTrue(reply, reply.startsWith("性别：") && !reply.contains("/:heart"));
		return row(chat, 2, path);
	}

	/** Answers the started crop with a cropped picture; returns the crop's output path. */
	private static String crop(VoiceSessionActvity chat, Uri source, boolean write) throws IOException {
		// The crop must have been started for a result, with the crop action and the source as its
		// data; its output is read under the literal key output.
		IntentForResult crop = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(CROP, crop.intent.getAction());
		assertEquals(source, crop.intent.getData());
		Uri output = crop.intent.getParcelableExtra("output");
		// With write false the output file is never created, so the chat receives a crop that
		// produced nothing.
		if (write) {
			Waits.picture(output.getPath(), 60, 30, Color.BLUE);
		}
		shadowOf(chat).receiveResult(crop.intent, Activity.RESULT_OK, null);
		return output.getPath();
	}

	@Test
	public void cameraPhotoIsCroppedUploadedAndAnsweredWithFace() throws Exception {
		Waits.cropper();
		// With storage reported as removed, the camera button shows the insert-card tip and starts
		// nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		VoiceSessionActvity chat = open();
		chat.findViewById(R.id.imageView2).performClick();
		assertEquals(chat.getString(R.string.tip_insert_sdcard), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(chat).getNextStartedActivity());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		chat.findViewById(R.id.imageView2).performClick();
		IntentForResult capture = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The capture file must lie under DeviceUtils' app directory.
		assertTrue(photo.getPath().startsWith(DeviceUtils.getInstance().getAppDir().getPath()));
		Waits.picture(photo.getPath(), 60, 30, Color.RED);
		shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, null);
		// The crop's output path, not the camera file, becomes the path of the sent row.
		String path = crop(chat, photo, true);
		Message2 picture = awaitFaceReply(chat, path);

		// getView builds the row's view afresh with a throwaway FrameLayout parent; the picture
		// appears only later, which is why its drawable is polled below.
		View view = chat.adapter.getView(chat.messages.indexOf(picture), null, new FrameLayout(chat));
		ImageView image = (ImageView) view.findViewById(R.id.chatting_pics_img);
		// the 60 x 30 picture, not the square placeholder
		Waits.until(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 2 * ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void galleryPictureIsCroppedAndSentAndAnUnreadablePickShowsTip() throws Exception {
		Waits.cropper();
		VoiceSessionActvity chat = open();
		// The picture is written in the files dir, and Waits.Media.picked names it as the path the
		// media store gives for the picked content URI.
		File picture = new File(chat.getFilesDir(), "gallery.jpg");
		Waits.picture(picture.getPath(), 60, 30, Color.GREEN);
		Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));

		Waits.Media.picked = picture.getPath();
		chat.findViewById(R.id.imageView3).performClick();
		IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		// The crop source is that path as a file URI, and its output is what gets uploaded and
		// answered.
		awaitFaceReply(chat, crop(chat, Uri.fromFile(picture), true));

		// The picked item names a file that is gone: the cropper gives nothing back.
		Waits.Media.picked = new File(chat.getFilesDir(), "gone.jpg").getPath();
		chat.findViewById(R.id.imageView3).performClick();
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
		// The crop is still started on the missing file, and its output is left unwritten.
		String path = crop(chat, Uri.fromFile(new File(Waits.Media.picked)), false);
		assertEquals(chat.getString(R.string.tip_open_pick_image_file_failed), ShadowToast.getTextOfLatestToast());
		// After Waits.idle(100), no row may exist for the crop output path.
		Waits.idle(100);
		assertNull(row(chat, 2, path));

		// A pick that the media store has no row for starts nothing.
		Waits.Media.picked = null;
		chat.findViewById(R.id.imageView3).performClick();
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
		assertNull(shadowOf(chat).getNextStartedActivityForResult());
	}

	@Test
	public void cameraPhotoWithoutCropperIsSentAsTaken() throws Exception {
		// No Waits.cropper() call here: the camera file itself is sent, with no crop request in
		// between.
		VoiceSessionActvity chat = open();
		chat.findViewById(R.id.imageView2).performClick();
		IntentForResult capture = shadowOf(chat).getNextStartedActivityForResult();
		Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Waits.picture(photo.getPath(), 60, 30, Color.RED);
		shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, null);
		awaitFaceReply(chat, photo.getPath());
	}

	@Test
	public void pendingCameraFileAndCropUriAreHandledAfterRecreation() throws Exception {
		Waits.cropper();
		// The first screen requests a photo and is then recreated before the capture result
		// arrives. The new screen, built from saved state alone, sends the photo under its own
		// path and gets it answered.
		ActivityController<VoiceSessionActvity> first = Robolectric.buildActivity(VoiceSessionActvity.class).setup();
		Waits.until(() -> row(first.get(), 1, "你好") != null);
		first.get().findViewById(R.id.imageView2).performClick();
		Uri photo = shadowOf(first.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Waits.picture(photo.getPath(), 60, 30, Color.RED);
		awaitFaceReply(recreate(first), photo.getPath());

		// cropImage returns true when a cropper was found and starts it. The output is written and
		// the screen is recreated before any crop result is delivered.
		ActivityController<VoiceSessionActvity> second = Robolectric.buildActivity(VoiceSessionActvity.class).setup();
		assertTrue(second.get().cropImage(photo.getPath()));
		Uri output = shadowOf(second.get()).getNextStartedActivityForResult().intent.getParcelableExtra("output");
		Waits.picture(output.getPath(), 60, 30, Color.BLUE);
		VoiceSessionActvity last = recreate(second);
		// The count of 2 includes the reply from the first half of the test, so the history
		// carries over to each new activity. The new screen must also have uploaded the crop
		// output.
		Waits.until(() -> row(last, 2, output.getPath()) != null && row(last, 2, output.getPath()).getSortIndex() == 100
				&& last.messages.stream().filter(m -> m.getStatus() == 1 && m.getSender().contains("颜值")).count() == 2);
	}

	/** Saves the state, ends the activity and its process (the statics), and restores a new one. */
	private static VoiceSessionActvity recreate(ActivityController<VoiceSessionActvity> controller) {
		// The bundle is filled between pause and stop, and the new activity is set up from it.
		Bundle state = new Bundle();
		controller.pause().saveInstanceState(state).stop().destroy();
		VoiceSessionActvity.cameraFile = null;
		VoiceSessionActvity.imageUri = null;
		return Robolectric.buildActivity(VoiceSessionActvity.class).setup(state).get();
	}

	@Test
	public void refusedUploadMarksTheRowFailed() throws Exception {
		VoiceSessionActvity chat = open();
		// The upload refuses a zero-length file, and the row's sortIndex is then set to -1.
		File empty = new File(chat.getFilesDir(), "empty.jpg");
		empty.createNewFile();
		chat.handleImagePath(empty.getPath());
		Waits.until(() -> row(chat, 2, empty.getPath()) != null && row(chat, 2, empty.getPath()).getSortIndex() == -1);
	}

	@Test
	public void cropperIsTheCropActionElseAnExplicitCropImageElseNothing() throws Exception {
		VoiceSessionActvity chat = open();
		// With no cropper registered, cropImage returns false and starts nothing.
		assertFalse(chat.cropImage("/sdcard/a.jpg"));
		assertNull(shadowOf(chat).getNextStartedActivity());
		// A CropImage that takes the crop action but not as a DEFAULT one: only the explicit form finds it.
		ComponentName cropImage = new ComponentName("com.android.camera", "com.android.camera.CropImage");
		IntentFilter filter = new IntentFilter(CROP, "image/*");
		filter.addDataScheme("file");
		shadowOf(chat.getPackageManager()).addActivityIfNotPresent(cropImage);
		shadowOf(chat.getPackageManager()).addIntentFilterForActivity(cropImage, filter);
		// Once the activity is registered with that filter, cropImage returns true and the started
		// intent names CropImage by class.
		assertTrue(chat.cropImage("/sdcard/a.jpg"));
		assertEquals("com.android.camera.CropImage", shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pictureRowShowsProgressOnlyStrictlyBetweenZeroAndHundred() {
		Context context = Waits.device();
		Message2 picture = Message2.create();
		picture.setStatus(2);
		picture.setSender("/sdcard/a.jpg");
		MessageAdapter adapter = new MessageAdapter(context, new ArrayList<Message2>(Arrays.asList(picture)), null, 600);
		// Each value is set on the same row and a fresh view is built each time. -1, 0 and 100
		// hide progress_tv, while 1, 50 and 99 show it as text such as 50%. The progress value is
		// the assertion message, so a failure names the case.
		for (int progress : new int[] { -1, 0, 1, 50, 99, 100 }) {
			picture.setSortIndex(progress);
			TextView shown = (TextView) adapter.getView(0, null, new FrameLayout(context)).findViewById(R.id.progress_tv);
			boolean between = progress > 0 && progress < 100;
			assertEquals(String.valueOf(progress), between ? View.VISIBLE : View.GONE, shown.getVisibility());
			if (between) {
				assertEquals(progress + "%", shown.getText().toString());
			}
		}
	}
}
