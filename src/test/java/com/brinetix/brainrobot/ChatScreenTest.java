/*
 * Drives the chat screen through Robolectric the way a user would, checking each visible job
 * against the rows its adapter holds, and then pins down the rules beneath them. Small static
 * helpers wait for rows, read a row's message or a freshly drawn view of it, and find emoji pages.
 * The private helpers send, edit, longPress, launch and restart wrap flows that take several
 * steps. Every test begins with open(), which keeps its controller in screen so that restart can
 * tear down that same activity before reading the saved history back. Replies land some time after
 * the click, so checks on new rows go through rows or Waits.until instead of reading the adapter
 * at once.
 */
package com.brinetix.brainrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabevio.net.http.TuringResponse;
import com.brinetix.brainrobot.chat.MessageAdapter;
import com.brinetix.brainrobot.network.NetworkController;
import com.brinetix.brainrobot.network.beans.ChatRequest;
import com.brinetix.brainrobot.orm.Message2;
import com.brinetix.brainrobot.storage.DatabaseHelper;
import com.brinetix.brainrobot.storage.MessageManager;
import com.brinetix.brainrobot.views.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's jobs, driven as a user does with the stand-in server answering; then the rules
 * they rest on (reply handling, row drawing, the emoji delete key).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

	private Application app;
	/**
	 * Controller of the screen most recently opened by open(); restart drives its lifecycle to
	 * destroy, so a test that restarts must have opened its screen through open().
	 */
	private ActivityController<VoiceSessionActvity> screen;

	@Before
	public void setUp() {
		app = Waits.device();
		// Marks external storage as mounted, so files under getExternalCacheDir, such as the uid
		// file that one test waits for, can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private VoiceSessionActvity open() {
		screen = Robolectric.buildActivity(VoiceSessionActvity.class).setup();
		return screen.get();
	}

	/**
	 * Polls until the adapter holds at least count rows and returns the same screen so calls can
	 * chain. It waits for at least count rather than exactly count, so an extra row does not stall
	 * it.
	 */
	static VoiceSessionActvity rows(VoiceSessionActvity a, int count) {
		Waits.until(() -> a.adapter.getCount() >= count);
		return a;
	}

	static Message2 msg(VoiceSessionActvity a, int i) {
		return (Message2) a.adapter.getItem(i);
	}

	/**
	 * Each call inflates a fresh row with no recycled view, so the TextView it returns shows what
	 * the adapter binds from the current data, not what is on screen.
	 */
	static TextView shown(VoiceSessionActvity a, int i) {
		return (TextView) a.adapter.getView(i, null, list(a)).findViewById(R.id.chatting_content_itv);
	}

	static String text(VoiceSessionActvity a, int i) {
		return shown(a, i).getText().toString();
	}

	/**
	 * Counts spans of the given type over the whole text; the text must be Spanned or the cast
	 * throws.
	 */
	static int spans(CharSequence text, Class<?> type) {
		return ((Spanned) text).getSpans(0, text.length(), type).length;
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.main_list_view);
	}

	/**
	 * Pages the emoji pager without animation, then scans its children for the grid whose first
	 * item is e(100 + 21 × page), because the pager also keeps neighbour pages as children. Page 0
	 * looks for e100 and page 2 for e142. The loop has no bound, so a page that is absent ends in
	 * a NullPointerException once getChildAt runs past the last child.
	 */
	static GridView emojiPage(VoiceSessionActvity a, int page) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.vPager);
		pager.setCurrentItem(page, false);
		for (int i = 0;; i++) {
			GridView grid = (GridView) pager.getChildAt(i).findViewById(R.id.gridview);
			if (grid.getAdapter().getItem(0).equals("e" + (100 + 21 * page))) {
				return grid;
			}
		}
	}

	/**
	 * Types the text and presses send, then waits for two new rows: the user's own message and the
	 * reply to it.
	 */
	private void send(VoiceSessionActvity a, String text) {
		int count = a.adapter.getCount();
		a.inputEditText.setText(text);
		a.sendButton.performClick();
		rows(a, count + 2);
	}

	/**
	 * First asserts that the intent, as the app built it, resolves through the package manager to
	 * the expected class, which checks the manifest's routing. It then starts that class directly
	 * on a copy with the class name set, leaving the caller's intent unchanged.
	 */
	private <T extends Activity> T launch(Intent intent, Class<T> type) {
		assertEquals(type.getName(), resolve(intent));
		return Robolectric.buildActivity(type, new Intent(intent).setClassName(app, type.getName())).setup().get();
	}

	/**
	 * Returns the class name of the activity the package manager picks with no flags; a null
	 * resolve result throws here.
	 */
	private String resolve(Intent intent) {
		return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	/** Leaves the screen, lets the saves finish, and reads the history back as a new process does. */
	private VoiceSessionActvity restart(long stored) {
		// The poll compares the Message2 table's row count with stored and wraps countOf's checked
		// exception, so the check fits a plain boolean lambda.
		screen.pause().stop().destroy();
		Waits.until(() -> {
			try {
				return DatabaseHelper.getInstance().getDao(Message2.class).countOf() == stored;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// MessageManager is set up again before opening, so the new screen reads its history from
		// storage as a fresh start would.
		MessageManager.init(app);
		return open();
	}

	private PopupWindow longPress(VoiceSessionActvity a, int position) {
		ListView list = list(a);
		// Lets the list lay out first. getChildAt covers only visible rows, so the index is
		// shifted by the first visible position: position 9 with row 4 as the first visible row is
		// child 5.
		Waits.idle(0);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// Calls the long-click listener directly with the row view, passing the position as the id
		// too, then returns the popup it showed.
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
		return shadowOf(app).getLatestPopupWindow();
	}

	/** Opens the editor from a function button, tries it empty, then hands the input back. */
	private String edit(VoiceSessionActvity a, int button, String input) {
		a.findViewById(button).performClick();
		// The button starts the editor for a result; that same request intent is later handed back
		// with the editor's result code and intent, so onActivityResult runs on the chat screen.
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		EditActivity editor = launch(request, EditActivity.class);
		EditText field = (EditText) editor.findViewById(R.id.edit_text);
		// Confirming the empty field first exercises the guard; because the editor stays open, the
		// same field then takes the real input.
		editor.findViewById(R.id.btnConfirm).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		field.setText(input);
		editor.findViewById(R.id.btnConfirm).performClick();
		shadowOf(a).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		// Joins title, content text and hint with bars, so a single assert per button checks all
		// three.
		return ((TextView) editor.findViewById(R.id.title)).getText() + "|"
				+ ((TextView) editor.findViewById(R.id.content_text)).getText() + "|" + field.getHint();
	}

	@Test
	public void greetingOnEmptyHistoryShowsRobotReply() {
		// On an empty history the only row is the greeting. Status 1 marks a robot reply, while
		// the user's rows carry 0, as the next test shows.
		VoiceSessionActvity a = rows(open(), 1);
		assertEquals(1, msg(a, 0).getStatus());
		assertTrue(text(a, 0).startsWith("你好呀！我是你的聊天机器人"));
	}

	@Test
	public void textChatShowsRepliesAndLinksOpenTheWebView() {
		VoiceSessionActvity a = rows(open(), 1);
		// Send with an empty field: half a second later the count is still 1, so nothing was
		// posted.
		a.sendButton.performClick();
		Waits.idle(500);
		assertEquals(1, a.adapter.getCount());
		a.inputEditText.setText("今天好/::)");
		// Once text is typed, the send button replaces the more button.
		assertEquals(View.VISIBLE, a.sendButton.getVisibility());
		assertEquals(View.GONE, a.moreButton.getVisibility());
		a.sendButton.performClick();
		assertEquals("", a.inputEditText.getText().toString());
		rows(a, 3);
		assertEquals(0, msg(a, 1).getStatus());
		// The user's row draws the emoji code /::) as exactly one ImageSpan, while the reply
		// echoes the raw code as text.
		assertEquals(1, spans(shown(a, 1).getText(), ImageSpan.class));
		assertEquals(1, msg(a, 2).getStatus());
		assertEquals("你说：今天好/::)", text(a, 2));

		send(a, "搜索 小猫");
		// A search reply is a link row drawn in blue; clicking it starts the web view on the row's
		// sender, which holds the URL.
		assertEquals(Color.BLUE, shown(a, 4).getCurrentTextColor());
		list(a).performItemClick(null, 4, 4);
		WebViewActivity web = launch(shadowOf(a).getNextStartedActivity(), WebViewActivity.class);
		WebView page = (WebView) web.findViewById(R.id.webview);
		String url = msg(a, 4).getSender();
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
		// The history the browser engine keeps: the link, then a page it leads to.
		shadowOf(page).pushEntryToHistory(url);
		shadowOf(page).pushEntryToHistory(url + "&p=2");
		// With an earlier entry in the history, back steps back a page instead of finishing; only
		// the return button closes the screen.
		web.onBackPressed();
		assertEquals(url, page.getUrl());
		assertFalse(web.isFinishing());
		web.findViewById(R.id.return_btn).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void turingButtonsSendJokeWeatherPictureAndReadMode() {
		VoiceSessionActvity a = rows(open(), 1);
		Waits.until(new File(app.getExternalCacheDir(), "Turing/.uid.txt")::exists);
		a.findViewById(R.id.menu_jokes_button).performClick();
		rows(a, 3);
		assertEquals("来一个笑话，乐呵乐呵", text(a, 1));
		// The joke reply is checked only for an opening quote after the colon, with the reply
		// itself as the failure message.
		assertTrue(text(a, 2), text(a, 2).contains("：“"));

		// The weather input 北京 yields the request row 北京天气 and a reply that starts with the city.
		assertEquals("天气预报|想知道哪个城市的天气？|请输入城市名，例如：北京", edit(a, R.id.menu_weather_button, "北京"));
		rows(a, 5);
		assertEquals("北京天气", text(a, 3));
		assertTrue(text(a, 4), text(a, 4).startsWith("北京：今天"));

		assertEquals("看图片|想看什么图片？|请输入图片名称，例如：小猫", edit(a, R.id.menu_show_read_mode_image_button, "小猫"));
		rows(a, 7);
		assertEquals("我要看小猫的图片", text(a, 5));
		// The picture request row stores the image search URL as its sender, with the name
		// unencoded. Its drawn row carries a right-hand compound drawable, since index 2 is right
		// in left, top, right, bottom order.
		assertEquals("http://robot-api.example/openapi/image.do?q=小猫", msg(a, 6).getSender());
		assertTrue(text(a, 6).startsWith("小猫的海量图片"));
		assertNotNull(shown(a, 6).getCompoundDrawables()[2]);

		assertEquals("阅读模式|输入一段文字，让机器人读给你听|请输入要阅读的内容", edit(a, R.id.menu_read_mode_button, "床前明月光"));
		rows(a, 9);
		assertEquals("床前明月光", text(a, 7));
		// Read mode echoes the input both as the request row and as the reply row.
		assertEquals("床前明月光", text(a, 8));

		// Screens opened later in the process still finish the SDK's set-up.
		for (int i = 0; i < 3; i++) {
			open();
		}
		// An error logged under the ChatManager tag by any of the three later screens would fail
		// here.
		assertTrue(ShadowLog.getLogsForTag("ChatManager").isEmpty());
	}

	@Test
	public void storyAndSongButtonsAskTheChatServerAndSongRowsPlayAndPause() {
		// Every media source reports a length of 500 ms and no preparing delay, so a song plays
		// out quickly enough for the waits below.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		VoiceSessionActvity a = rows(open(), 1);
		a.findViewById(R.id.menu_tell_story_button).performClick();
		rows(a, 3);
		assertEquals("讲个故事听听", text(a, 1));
		assertTrue(text(a, 2).startsWith("从前有一个小机器人"));

		a.findViewById(R.id.menu_sing_song_button).performClick();
		rows(a, 5);
		assertEquals("唱首歌来听听", text(a, 3));
		Message2 song = msg(a, 4);
		// Status 4 marks a song row; its drawn text is the local file path, while its sender is
		// the source the player plays.
		assertEquals(4, song.getStatus());
		assertEquals(song.getLocalPath(), text(a, 4));
		// The song starts when it arrives; once it has played out, a tap plays it, a second tap pauses.
		Waits.until(() -> a.audioPlayer != null && a.audioPlayer.isPlaying());
		// audioPlayer goes back to null once the song ends, and the next tap creates a playing
		// player again.
		Waits.until(() -> a.audioPlayer == null);
		shown(a, 4).performClick();
		Waits.until(() -> a.audioPlayer != null && a.audioPlayer.isPlaying());
		assertEquals(song.getSender(), a.audioPlayer.getCurrentPath());
		// The row is selected while the song plays and deselected on pause. Because shown()
		// rebinds each time, this reads the state the adapter keeps, not a stale view.
		assertTrue(shown(a, 4).isSelected());
		shown(a, 4).performClick();
		assertFalse(a.audioPlayer.isPlaying());
		assertFalse(shown(a, 4).isSelected());
	}

	@Test
	public void emojiPanelPagesInsertAndDeleteCodes() {
		VoiceSessionActvity a = rows(open(), 1);
		View panel = a.findViewById(R.id.panel_face);
		a.expressionShowButton.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		StringBuilder pages = new StringBuilder();
		// Each page holds its emoji and then the delete key as its last item. The string records,
		// for each page, the emoji count and that last item: 21 and delete_expression for the four
		// full pages and 6 for the last, 90 emoji in all.
		for (int p = 0; p < ((ViewPager) a.findViewById(R.id.vPager)).getAdapter().getCount(); p++) {
			Adapter items = emojiPage(a, p).getAdapter();
			pages.append(items.getCount() - 1).append(items.getItem(items.getCount() - 1)).append(' ');
		}
		assertEquals("21delete_expression 21delete_expression 21delete_expression 21delete_expression 6delete_expression ",
				pages.toString());
		GridView grid = emojiPage(a, 0);
		a.inputEditText.setText("ab");
		// With the cursor between a and b, tapping the first emoji inserts its code at the cursor,
		// and the code shows as one ImageSpan.
		a.inputEditText.setSelection(1);
		grid.performItemClick(null, 0, 0);
		assertEquals("a/::)b", a.inputEditText.getText().toString());
		assertEquals(1, spans(a.inputEditText.getText(), ImageSpan.class));
		a.expressionHideButton.performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void historyPersistsWithMessageMenuDeleteAndCopy() {
		VoiceSessionActvity a = rows(open(), 1);
		// Five sends after the greeting give 11 rows. Send i puts the user row at 2i−1 and its
		// reply at 2i, so row 9 is the user's 第5句 and row 10 is its reply.
		for (int i = 1; i <= 5; i++) {
			send(a, "第" + i + "句");
		}
		PopupWindow mine = longPress(a, 9);
		// The window x of the menu for the user's row is kept for comparison, because the menu for
		// a robot row must sit further left.
		int right = ((WindowManager.LayoutParams) mine.getContentView().getRootView().getLayoutParams()).x;
		mine.getContentView().findViewById(R.id.copy_message_button).performClick();
		assertFalse(mine.isShowing());
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("第5句", clipboard.getPrimaryClip().getItemAt(0).getText());
		PopupWindow robot = longPress(a, 10);
		assertTrue(((WindowManager.LayoutParams) robot.getContentView().getRootView().getLayoutParams()).x < right);
		// Deleting the reply drops the count to 10 before the restart.
		robot.getContentView().findViewById(R.id.delete_message_button).performClick();
		assertEquals(10, a.adapter.getCount());

		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // a phone in a user's hand
		// Restart waits for exactly 10 stored rows, which shows the deletion was saved as well.
		VoiceSessionActvity b = restart(10);
		assertEquals(10, b.adapter.getCount());
		// Row 8 is the reply to 第4句 and row 9 is the last user message kept.
		assertEquals("你说：第4句", text(b, 8));
		assertEquals("第5句", text(b, 9));
		Waits.idle(0);
		// After layout the list shows the end of the history, with row 9 the last visible.
		assertEquals(9, list(b).getLastVisiblePosition());
	}

	@Test
	public void titleMenuOpensSettingsAndAboutAndClearsHistory() {
		VoiceSessionActvity a = rows(open(), 1);
		send(a, "第1句");
		String opened = "";
		// Menu positions run 2, 1, 0. Each pass appends either the started activity's simple name,
		// found by cutting the 24-character com.brinetix.brainrobot. prefix, or, when nothing
		// starts, the row count. Position 2 gives AboutActivity, position 1 clears the history to
		// 0 rows, and position 0 gives SettingsActivity.
		for (int position = 2; position >= 0; position--) {
			a.findViewById(R.id.title_bar_back_text_btn).performClick();
			PopupWindow menu = shadowOf(app).getLatestPopupWindow();
			((ListView) menu.getContentView().findViewById(R.id.popup_menu_list_view)).performItemClick(null, position, position);
			assertFalse(menu.isShowing());
			Intent started = shadowOf(a).getNextStartedActivity();
			opened += started == null ? a.adapter.getCount() : resolve(started).substring(24);
		}
		assertEquals("AboutActivity0SettingsActivity", opened);
		// Still empty after a restart: the greeting comes again, alone.
		VoiceSessionActvity b = rows(restart(0), 1);
		// Half a second more confirms that no second greeting joins the first.
		Waits.idle(500);
		assertEquals(1, b.adapter.getCount());
		assertEquals(1, msg(b, 0).getStatus());
	}

	@Test
	public void backClosesMessageMenuThenAsksBeforeLeaving() {
		VoiceSessionActvity a = rows(open(), 1);
		// The first back only closes the open message menu, with no exit dialog yet.
		PopupWindow menu = longPress(a, 0);
		a.onBackPressed();
		assertFalse(menu.isShowing());
		assertNull(ShadowDialog.getLatestDialog());
		a.onBackPressed();
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要退出吗？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		// Cancel closes the dialog and keeps the screen; confirm on a fresh dialog finishes it.
		dialog.cancelButton.performClick();
		assertFalse(dialog.isShowing());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		dialog.confirmButton.performClick();
		assertFalse(dialog.isShowing());
		assertTrue(a.isFinishing());
	}

	@Test
	public void offlineStartShowsNetworkToast() {
		// Having no active network at start is what brings the toast, which may come later, hence
		// the wait.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		open();
		Waits.until(() -> "网络不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void pictureRowOpensBigImage() throws Exception {
		VoiceSessionActvity a = rows(open(), 1);
		// Writes a 40×30 picture under the files dir and hands its path to the screen, where it
		// becomes row 1.
		a.handleImagePath(Waits.picture(app.getFilesDir() + "/photo.jpg", 40, 30, 0));
		rows(a, 2);
		Waits.idle(0);
		ListView list = list(a);
		// The row's image view is found in the visible children, shifted by the first visible
		// position as in longPress.
		list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.chatting_pics_img).performClick();
		ShowBigImageActivity big = launch(shadowOf(a).getNextStartedActivity(), ShowBigImageActivity.class);
		// The big image loads before the loading view hides, and the bitmap shown keeps the file's
		// 40×30 size, unscaled.
		Waits.until(() -> big.loadingView.getVisibility() == View.GONE);
		Bitmap image = ((BitmapDrawable) ((ImageView) big.findViewById(R.id.image)).getDrawable()).getBitmap();
		assertEquals(40, image.getWidth());
		assertEquals(30, image.getHeight());
		big.findViewById(R.id.return_btn).performClick();
		assertTrue(big.isFinishing());
	}

	@Test
	public void chatReplyWithoutAnswerIsDroppedAndBadTokenShowsMessage() {
		VoiceSessionActvity a = rows(open(), 1);
		// A chat reply carrying an empty ChatRequest, posted straight to the handler, adds no row
		// and shows no toast.
		a.handler.sendMessage(a.handler.obtainMessage(NetworkController.NETWORK_DONE_ON_CHAT, new ChatRequest()));
		Waits.idle(0);
		assertNull(ShadowToast.getTextOfLatestToast());
		// A request through NetworkController with the token bad-token comes back as the toast
		// token error and still adds no row.
		NetworkController.getInstance().requestChat(a.handler, "someone", "你好", "1", "bad-token");
		Waits.until(() -> "token error".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, a.adapter.getCount());
	}

	@Test
	public void turingRepliesPostTextOrDecodedUrl() throws Exception {
		VoiceSessionActvity a = rows(open(), 1);
		// TuringResponse is built from JSON text through its private String constructor, reached
		// by reflection.
		Constructor<TuringResponse> response = TuringResponse.class.getDeclaredConstructor(String.class);
		response.setAccessible(true);
		ChatResponseCallback callback = new ChatResponseCallback(a);
		// Five replies go through onSuccess: text only, text with an encoded url, an empty url,
		// text that is not JSON, and null. Only the first two add rows, so the count ends at 3
		// including the greeting, and the url row's sender is the decoded URL.
		for (String json : new String[] { "{\"code\":100000,\"text\":\"只有文字\"}",
				"{\"text\":\"找到了\",\"url\":\"http://x.example/i?q=%E5%B0%8F%E7%8C%AB\"}", "{\"text\":\"空\",\"url\":\"\"}", "不是JSON" }) {
			callback.onSuccess(response.newInstance(json));
		}
		callback.onSuccess(null);
		Waits.idle(0);
		assertEquals(3, a.adapter.getCount());
		assertEquals("只有文字", text(a, 1));
		assertEquals("http://x.example/i?q=小猫", msg(a, 2).getSender());
	}

	@Test
	public void messageAdapterDrawsPictureCardsEmojiAndLinksOnOneRecycledRow() {
		VoiceSessionActvity a = rows(open(), 1);
		List<Message2> items = new ArrayList<Message2>();
		// Three robot messages: a picture search URL, text with two emoji codes, and a plain link.
		for (String sender : new String[] { "http://robot-api.example/i?q=小狗", "嗨/::)/::D", "http://robot.example/a" }) {
			Message2 message = Message2.create();
			message.setStatus(1);
			message.setSender(sender);
			items.add(message);
		}
		MessageAdapter adapter = new MessageAdapter(a, items, a, 600);
		View row = adapter.getView(0, null, list(a));
		TextView content = (TextView) row.findViewById(R.id.chatting_content_itv);
		assertTrue(content.getText().toString().startsWith("小狗的海量图片"));
		Drawable icon = content.getCompoundDrawables()[2];
		// The picture card's right drawable is bounded to 100×140.
		assertEquals("100x140", icon.getBounds().width() + "x" + icon.getBounds().height());
		// Binding row 1 into the view used for row 0 returns that same view, so everything left
		// over from the picture card, the right drawable and the text colour, must be reset.
		assertEquals(row, adapter.getView(1, row, list(a)));
		assertEquals(2, spans(content.getText(), ImageSpan.class));
		assertNull(content.getCompoundDrawables()[2]);
		assertEquals(Color.BLACK, content.getCurrentTextColor());
		// The link row then turns the same view blue, with one underline over the URL.
		adapter.getView(2, row, list(a));
		assertEquals("http://robot.example/a", content.getText().toString());
		assertEquals(1, spans(content.getText(), UnderlineSpan.class));
		assertEquals(Color.BLUE, content.getCurrentTextColor());
	}

	@Test
	public void emojiDeleteRemovesWholeCodeBeforeCursorElseOneCharacter() {
		VoiceSessionActvity a = rows(open(), 1);
		a.expressionShowButton.performClick();
		GridView page = emojiPage(a, 0);
		// Each case reads text|cursor|expected after the delete key. A code just before the cursor
		// is removed whole, a lone slash or letter is removed as one character, and cursor 0
		// deletes nothing. In 早/::)安 with the cursor at 6, only 安 is removed.
		String[] cases = { "ab/::)|6|ab", "/::)/::~|8|/::)", "x/y|3|x/", "abc|3|ab", "ab/::)|0|ab/::)", "早/::)安|6|早/::)" };
		for (String c : cases) {
			String[] parts = c.split("\\|");
			a.inputEditText.setText(parts[0]);
			a.inputEditText.setSelection(Integer.parseInt(parts[1]));
			// Item 21 on page 0 is the delete key, placed after the 21 emoji.
			page.performItemClick(null, 21, 21);
			assertEquals(c, parts[2], a.inputEditText.getText().toString());
		}
	}
}
