/*
 * Robolectric tests drive the settings screens. SettingsActivity opens ImageSetActivity grids and
 * EditActivity for a result, and the tests hand each result back through answer. start resolves an
 * implicit intent through the package manager and builds that class with an explicit copy of the
 * intent. A grid tap stores a drawable id as a number string, while the camera and the media
 * picker lead to a crop whose output path is stored in AppSettings. setUp clears
 * ImageSetActivity's static pendingImageUri and cameraFile, so no test sees a path left behind by
 * another.
 */
package com.brinetix.brainrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinetix.brainrobot.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() {
		Waits.device();
		ImageSetActivity.pendingImageUri = null;
		ImageSetActivity.cameraFile = null;
	}

	// Where the camera or the cropper is to write its picture.
	private static String output(Intent intent) {
		// Reads EXTRA_OUTPUT as a Uri and returns its path; used for both camera and crop
		// requests.
		return ((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
	}

	// The cropper writes its picture and returns.
	private static String crop(Activity screen, Intent crop) throws Exception {
		// Writes a 40 by 40 picture, colour 0, at the crop's output, then delivers RESULT_OK with
		// null data. Returns that path so the caller can compare it with the stored value.
		String path = output(crop);
		Waits.picture(path, 40, 40, 0);
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
		return path;
	}

	private static Intent grid(int type) {
		// Grid intent by action, carrying under id the settings view that chose it. That id
		// decides which setting changes: header_bg_1 ends up in getRobotHeader, header_bg_2 in
		// getMasterHeader and chat_bg in getChatBackground.
		return new Intent("com.brinetix.brainrobot.setimageact").putExtra("id", type);
	}

	// The called screen's result reaches the caller.
	private static void answer(Activity caller, Intent open, Activity called) {
		// Delivers the called screen's recorded result code and intent to the caller as the result
		// of the open intent.
		shadowOf(caller).receiveResult(open, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
	}

	private static Intent next(Activity a) {
		// Throws NullPointerException if nothing was started for a result.
		return shadowOf(a).getNextStartedActivityForResult().intent;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T start(Intent intent) throws Exception {
		String name = Waits.device().getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
		T activity = (T) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
				new Intent(intent).setClassName(Waits.device(), name)).setup().get();
		Waits.idle(0);
		return activity;
	}

	private static int res(View view) {
		// Returns the resource id the ImageView's drawable was created from; a picture loaded from
		// a file no longer reports mtx, which is what the wait after the camera crop checks.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// Grid positions whose selection mark shows.
	private static List<Integer> marked(ImageSetActivity grid) {
		GridView items = (GridView) grid.findViewById(R.id.gridview);
		List<Integer> marked = new ArrayList<Integer>();
		for (int i = 0; i < items.getChildCount(); i++) {
			View mark = items.getChildAt(i).findViewById(R.id.image_selected);
			if (mark.getVisibility() == View.VISIBLE && res(mark) == R.drawable.img_selected) {
				marked.add(i);
			}
		}
		return marked;
	}

	// Taps a picture on the settings screen, then the grid item; the settings screen gets the result.
	private static ImageSetActivity pick(SettingsActivity settings, int picture, int position) throws Exception {
		// The item click passes the child with both position and row id equal to position. The
		// grid must finish at once, and its result is then handed to the settings screen.
		settings.findViewById(picture).performClick();
		Intent open = next(settings);
		ImageSetActivity grid = start(open);
		GridView items = (GridView) grid.findViewById(R.id.gridview);
		items.performItemClick(items.getChildAt(position), position, position);
		assertTrue(grid.isFinishing());
		answer(settings, open, grid);
		return grid;
	}

	@Test
	public void chatMenuOpensSettingsWhoseGridChoicesShowThereAndInChat() throws Exception {
		// An empty history: the robot's greeting is the one row.
		ActivityController<VoiceSessionActvity> chat = Robolectric.buildActivity(VoiceSessionActvity.class).setup();
		ListView rows = (ListView) chat.get().findViewById(R.id.main_list_view);
		// The list is polled until the greeting row is laid out, since row 0 is read at the end.
		Waits.until(() -> rows.getChildCount() > 0);
		// The title button opens a popup menu; item 0 of its list starts the settings screen, not
		// for a result.
		chat.get().findViewById(R.id.title_bar_back_text_btn).performClick();
		((ListView) shadowOf(Waits.device()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popup_menu_list_view)).performItemClick(null, 0, 0);
		SettingsActivity settings = start(shadowOf(chat.get()).getNextStartedActivity());
		// Defaults before any change: the two names and the three pictures.
		assertEquals("萌萌", text(settings, R.id.tv_robot_name));
		assertEquals("主人", text(settings, R.id.tv_username));
		assertEquals(R.drawable.bg1, res(settings.findViewById(R.id.header_bg_1)));
		assertEquals(R.drawable.mtx, res(settings.findViewById(R.id.header_bg_2)));
		assertEquals(R.drawable.bg_5, res(settings.findViewById(R.id.chat_bg)));

		// The marks still show position 0, the stored choice before the tap, and tapping position
		// 2 sets header_bg_1 to bg3. The chat_bg grid's position 3 gives bg_2.
		assertEquals(List.of(0), marked(pick(settings, R.id.header_bg_1, 2)));
		pick(settings, R.id.chat_bg, 3);
		assertEquals(R.drawable.bg3, res(settings.findViewById(R.id.header_bg_1)));
		assertEquals(R.drawable.bg_2, res(settings.findViewById(R.id.chat_bg)));

		// After pause and resume, the chat screen shows the new choices: bg_2 as its background
		// and bg3 as the head in the greeting row.
		chat.pause().resume();
		Waits.idle(0);
		assertEquals(R.drawable.bg_2, shadowOf(chat.get().findViewById(R.id.main_background_area).getBackground())
				.getCreatedFromResId());
		assertEquals(R.drawable.bg3, res(rows.getChildAt(0).findViewById(R.id.user_head_img)));
	}

	@Test
	public void photoAndPickedImageGoThroughCropperAndTheirPathsAreStored() throws Exception {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		Waits.camera();
		Waits.cropper();
		settings.findViewById(R.id.header_bg_2).performClick();
		Intent open = next(settings);
		ImageSetActivity grid = start(open);
		// With storage reported as removed, the take-photo button shows a toast and starts
		// nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		grid.findViewById(R.id.btn_take_photo).performClick();
		assertEquals(grid.getString(R.string.sdcard_not_mounted), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(grid).getNextStartedActivityForResult());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		grid.findViewById(R.id.btn_take_photo).performClick();
		Intent camera = next(grid);
		Waits.picture(output(camera), 40, 40, 0);
		shadowOf(grid).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = next(grid);
		// Header crops are square at a quarter of the display width, so a 320-pixel display gives
		// 80 by 80. Chat background crops use the full display width and height.
		int width = grid.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(1, crop.getIntExtra("aspectX", 0));
		assertEquals(width / 4, crop.getIntExtra("outputX", 0));
		assertEquals(width / 4, crop.getIntExtra("outputY", 0));
		String head = crop(grid, crop);
		// A written crop finishes the grid at once and stores the crop's output path as the master
		// header.
		assertTrue(grid.isFinishing());
		assertEquals(head, AppSettings.getInstance().getMasterHeader());
		answer(settings, open, grid);
		// Picasso replaces the placeholder with the loaded file.
		Waits.until(() -> res(settings.findViewById(R.id.header_bg_2)) != R.drawable.mtx);

		// A chat_bg grid is started straight from its intent, without the settings screen.
		grid = start(grid(R.id.chat_bg));
		grid.findViewById(R.id.btn_select_img).performClick();
		Waits.Media.picked = Waits.picture(Waits.device().getFilesDir() + "/picked.jpg", 40, 40, 0);
		shadowOf(grid).receiveResult(next(grid), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		crop = next(grid);
		assertEquals("file://" + Waits.Media.picked, crop.getDataString());
		assertEquals(width, crop.getIntExtra("outputX", 0));
		assertEquals(grid.getWindowManager().getDefaultDisplay().getHeight(), crop.getIntExtra("outputY", 0));
		assertEquals(crop(grid, crop), AppSettings.getInstance().getChatBackground());
	}

	@Test
	public void pendingPhotoOrCropIsHandledAfterScreenIsRecreated() throws Exception {
		Waits.camera();
		Waits.cropper();
		// The header_bg_1 grid is recreated twice, once between the camera request and its result
		// and once between the crop request and its result, and no result is ever delivered. Each
		// new screen takes up the pending file itself: first it starts the crop, then it stores
		// the crop output as the robot header and finishes.
		ActivityController<ImageSetActivity> screen = Robolectric.buildActivity(ImageSetActivity.class, grid(R.id.header_bg_1)).setup();
		screen.get().findViewById(R.id.btn_take_photo).performClick();
		Waits.picture(output(next(screen.get())), 40, 40, 0);
		screen.recreate();
		Intent crop = next(screen.get());
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Waits.picture(output(crop), 40, 40, 0);
		screen.recreate();
		Waits.idle(0);
		assertTrue(screen.get().isFinishing());
		assertEquals(output(crop), AppSettings.getInstance().getRobotHeader());
	}

	@Test
	public void marksFollowStoredIdNotCustomPathAndUnreadableCropKeepsScreen() throws Exception {
		Intent open = grid(R.id.header_bg_2);
		// The stored id, two past mtx, marks position 2; a file path instead marks nothing.
		AppSettings.getInstance().setMasterHeader(R.drawable.mtx + 2 + "");
		assertEquals(List.of(2), marked(start(open)));
		AppSettings.getInstance().setMasterHeader("/sdcard/me.jpg");
		ImageSetActivity grid = start(open);
		assertEquals(List.of(), marked(grid));

		Waits.camera();
		Waits.cropper();
		grid.findViewById(R.id.btn_take_photo).performClick();
		Intent camera = next(grid);
		Waits.picture(output(camera), 40, 40, 0);
		shadowOf(grid).receiveResult(camera, Activity.RESULT_OK, null);
		// The cropper returns without writing its file.
		shadowOf(grid).receiveResult(next(grid), Activity.RESULT_OK, null);
		// The missing crop file shows image_not_found, keeps the grid open and leaves the stored
		// path unchanged.
		assertEquals(grid.getString(R.string.image_not_found), ShadowToast.getTextOfLatestToast());
		assertFalse(grid.isFinishing());
		assertEquals("/sdcard/me.jpg", AppSettings.getInstance().getMasterHeader());
	}

	@Test
	public void withoutCropperAPhotoIsStoredAsTakenAndAPickWithNoRowIsIgnored() throws Exception {
		Waits.camera();
		ImageSetActivity grid = start(grid(R.id.chat_bg));
		grid.findViewById(R.id.btn_select_img).performClick();
		// With no media row for the pick, nothing further is started.
		Waits.Media.picked = null;
		shadowOf(grid).receiveResult(next(grid), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		assertNull(shadowOf(grid).getNextStartedActivityForResult());
		// No Waits.cropper() call here: the photo is stored as taken and the grid finishes.
		grid.findViewById(R.id.btn_take_photo).performClick();
		Intent camera = next(grid);
		Waits.picture(output(camera), 40, 40, 0);
		shadowOf(grid).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(grid.isFinishing());
		assertEquals(output(camera), AppSettings.getInstance().getChatBackground());
	}

	@Test
	public void nameEditorRefusesEmptyInputAndTheNameIsStoredAndShown() throws Exception {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		int[] fields = { R.id.tv_robot_name, R.id.tv_username };
		String[] before = { "萌萌", "主人" };
		String[] typed = { "小白", "阿明" };
		// Each field opens EditActivity with its current value as the hint. btnTitleLeft submits;
		// an empty input is refused with a toast and the screen stays open.
		for (int i = 0; i < 2; i++) {
			settings.findViewById(fields[i]).performClick();
			Intent open = next(settings);
			EditActivity edit = start(open);
			EditText input = (EditText) edit.findViewById(R.id.edit_text);
			assertEquals(before[i], input.getHint().toString());
			edit.findViewById(R.id.btnTitleLeft).performClick();
			assertEquals(edit.getString(R.string.title_tip_empty), ShadowToast.getTextOfLatestToast());
			assertFalse(edit.isFinishing());
			input.setText(typed[i]);
			edit.findViewById(R.id.btnTitleLeft).performClick();
			answer(settings, open, edit);
			assertEquals(typed[i], text(settings, fields[i]));
		}
		// The robot-name field is stored as the call user name and the user-name field as the user
		// name.
		assertEquals("小白", AppSettings.getInstance().getCallUserName());
		assertEquals("阿明", AppSettings.getInstance().getUserName());
	}

	@Test
	public void aboutShowsVersionAndClosesByTitleButtonOrBack() throws Exception {
		AboutActivity about = start(new Intent("com.brinetix.brainrobot.aboutapp"));
		// The description is the version string resource followed by 1.0.
		assertEquals(about.getString(R.string.version) + "1.0", text(about, R.id.description));
		about.findViewById(R.id.btnTitleRight).performClick();
		assertTrue(about.isFinishing());
		about = start(new Intent("com.brinetix.brainrobot.aboutapp"));
		// A single ACTION_DOWN back key event is enough to finish the screen.
		about.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(about.isFinishing());
	}
}
