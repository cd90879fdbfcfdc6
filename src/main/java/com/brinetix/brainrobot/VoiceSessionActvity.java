/*
 * Runs the chat screen of a voice-and-text chatbot: typed text, expression picks, menu actions and
 * held-to-talk speech each become an outgoing message shown in the list and are sent through the
 * ChatManager singleton together with the shared handler. Replies, upload progress and HTTP
 * results reach that handler as numbered messages. Speech results arrive in fragments keyed by sn
 * and are joined in resultMap before sending, while the synthesizer is set up only once its init
 * callback reports success. Photos go from the camera (request 18) or the gallery (19) through a
 * crop activity (20) to handleImagePath, with cameraFile and imageUri kept static and carried
 * through saved instance state. A long press opens a per-message menu whose row is remembered in
 * selectedPosition for delete and copy.
 */
package com.brinetix.brainrobot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetix.brainrobot.chat.ItemActionListener;
import com.brinetix.brainrobot.chat.MessageAdapter;
import com.brinetix.brainrobot.chat.ResourceImageAdapter;
import com.brinetix.brainrobot.chat.ViewPagerAdapter;
import com.brinetix.brainrobot.storage.MessageManager;
import com.brinetix.brainrobot.orm.Message2;
import com.brinetix.brainrobot.network.FaceRequest;
import com.brinetix.brainrobot.network.HttpBase;
import com.brinetix.brainrobot.network.MoralRequest;
import com.brinetix.brainrobot.upload.BannerAdManager;
import com.brinetix.brainrobot.upload.UploadCallback;
import com.brinetix.brainrobot.utils.AppSettings;
import com.brinetix.brainrobot.utils.AudioPlayer;
import com.brinetix.brainrobot.utils.ChatManager;
import com.brinetix.brainrobot.utils.DeviceUtils;
import com.brinetix.brainrobot.utils.JsonParser;
import com.brinetix.brainrobot.utils.PlaybackListener;
import com.brinetix.brainrobot.utils.ImageUtils;
import com.brinetix.brainrobot.views.ExpandGridView;
import com.brinetix.brainrobot.views.PasteEditText;
import com.brinetix.brainrobot.views.MessageDialog;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSessionActvity extends Activity implements OnClickListener, OnItemClickListener, OnItemLongClickListener, ItemActionListener, UploadCallback, HttpBase.ResultNotify, PlaybackListener {
	/**
	 * setSynthParams picks a random index into this array, so it must stay non-empty because
	 * nextInt(0) throws; with one entry the same voice is always chosen.
	 */
	String[] voiceNames = new String[] { "xiaoyan" };

	private InputMethodManager inputMethodManager;

	private View backgroundView;

	private TextView menuAnchor;

	/**
	 * Built on the first title-bar tap and reused on every later tap.
	 */
	PopupWindow listPopup;

	/**
	 * messageMenu is rebuilt on each long press and set back to null by dismissMessageMenu; while
	 * it is showing, image taps are ignored and Back only closes it.
	 */
	private PopupWindow menuPopup, messageMenu;
	/**
	 * Path or resource id last applied, so applyBackground can skip reloading when the setting has
	 * not changed.
	 */
	private String lastBackground;

	private String pendingText = null;

	/**
	 * Adapter position of the last long-pressed row; menuClickListener reads it to find the
	 * message to delete or copy.
	 */
	int selectedPosition;

	/**
	 * Display width in pixels, used for the crop output size and for placing the message menu.
	 */
	private int screenWidth;

	/**
	 * Same list object the adapter displays; removeMessage edits it directly.
	 */
	ArrayList<Message2> messages;

	MessageAdapter adapter;

	AudioPlayer audioPlayer;

	SpeechSynthesizer speechSynthesizer;
	private SpeechRecognizer speechRecognizer;
	private RecognizerDialog recognizerDialog;
	/**
	 * Insertion order keeps recognition fragments in arrival order, and a repeated sn replaces its
	 * earlier text in place instead of appending.
	 */
	HashMap<String, String> resultMap = new LinkedHashMap<String, String>();

	/**
	 * Read by setSynthParams and by the recognizer setup under the hold-to-talk button.
	 */
	String engineType = SpeechConstant.TYPE_CLOUD;
	SynthesizerListener synthListener = new SpeechSynthListener(this);

	private AppSettings settings;

	private ListView listView;

	private List<String> expressionNames;

	/**
	 * Fallback value only; onCreate replaces it with the menu_offset dimension.
	 */
	private int menuOffset = 120;

	/**
	 * Static, and also written to saved state, so a camera capture survives the activity being
	 * recreated while the camera app is in front.
	 */
	static File cameraFile;

	/**
	 * Output target of the crop intent; cleared once the crop result has been handled.
	 */
	static Uri imageUri;

	private String welcomeText = null;

	RelativeLayout inputBar;

	LinearLayout expressionPanel;

	LinearLayout textPanel;

	PasteEditText inputEditText;

	ImageView expressionShowButton, expressionHideButton;

	ImageView moreButton;

	View textSwitch;

	private View voiceSwitch;

	View sendButton;

	private View speakButton;

	private ViewPager expressionPager;

	View menuPanel;

	@SuppressLint("HandlerLeak")
	Handler handler = new VoiceMessageHandler(this);

	Random random = new Random();

	private InitListener recognizerInitListener = new SpeechInitListener(this);

	/**
	 * Synthesis parameters are applied only when init succeeds; on any other code the synthesizer
	 * keeps its defaults.
	 */
	private InitListener synthInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			if (code == ErrorCode.SUCCESS) {
				setSynthParams();
			}
		}
	};
	/**
	 * Read by onStateChanged: 1 replays the current clip and resets this to 0, and any other value
	 * releases the player.
	 */
	int pendingState = 0;

	private RecognizerDialogListener recognizerListener = new VoiceRecognizeCallback(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The name travels two ways: the bubble reads "我要看<name>的图片" with the name kept in the
	 * local-path field, while the request is name + "图片"; for example "cat" shows "我要看cat的图片" and
	 * sends "cat图片".
	 */
	final void askForImage(String name) {
		String text = name + "图片";
		Message2 message = createMessage(0, "我要看" + name + "的图片");
		message.setLocalPath(name);
		showMessage(message);
		sendChat(ChatManager.MODE_TURING, text);
	}

	// 天气
	final void askWeather(String name) {
		String text = name + "天气";
		Message2 message = createMessage(0, text);
		message.setTitle(name);
		showMessage(message);
		sendChat(ChatManager.MODE_TURING, text);
	}

	// 讲故事
	private void tellStory(String title) {
		String text = "讲个故事听听";
		// A null or empty title gives the default request; "dragon" gives "讲个dragon的故事". Story
		// requests use network mode, not Turing mode.
		if (title != null && !TextUtils.isEmpty(title)) {
			text = "讲个" + title + "的故事";
		}
		Message2 message = createMessage(0, text);
		showMessage(message);
		sendChat(ChatManager.MODE_NETWORK, text);
	}

	/**
	 * Status 0 is what onItemLongClick treats as a right-side message, so every request built here
	 * gets the right-hand menu; the text is stored as the sender.
	 */
	static Message2 createMessage(int status, String text) {
		Message2 message = MessageManager.newMessage();
		message.setStatus(status);
		message.setSender(text);
		return message;
	}

	final void sendText(String text) {
		Message2 message = createMessage(0, text);
		showMessage(message);
		sendChat(ChatManager.MODE_NETWORK, text);
	}

	final void sendDescription(String text) {
		Message2 message = createMessage(0, text);
		message.setDescription(text);
		showMessage(message);
		sendChat(ChatManager.MODE_TURING, text);
	}

	final void singSong(String text) {
		String title;
		// Null or "" asks for any song ("听歌"); otherwise the request becomes "唱歌：" plus the text.
		// The bubble always reads "唱首歌来听听", and the title goes only into content and the request.
		if (text != null && text.length() > 0) {
			title = "唱歌：" + text;
		} else {
			title = "听歌";
		}
		Message2 message = createMessage(0, "唱首歌来听听");
		message.setContent(title);
		showMessage(message);
		sendChat(ChatManager.MODE_NETWORK, title);
	}

	private void requestSong(String name) {
		// The name is ignored, so this always issues the generic song request.
		singSong(null);
	}

	void showMessage(Message2 message) {
		// The adapter is notified first, then the message is handed to MessageManager.enqueue, and
		// the list scrolls to the last row it currently counts.
		adapter.notifyDataSetChanged();
		MessageManager.enqueue(message);
		listView.setSelection(listView.getCount() - 1);
	}

	private void removeMessage(Message2 message) {
		// Removed from the adapter's backing list and from the store before the refresh, so the
		// redraw no longer shows the row.
		messages.remove(message);
		MessageManager.remove(message);
		MessageManager.enqueue(message);
		adapter.notifyDataSetChanged();
	}

	private void sendChat(int mode, String text) {
		// Every chat request goes through the singleton with the activity's handler, so replies
		// come back as handler messages.
		ChatManager.getInstance().dispatchRequest(mode, text, handler);
	}

	// 拼接语音识别的分段结果，最后一段到达后发送
	void printResult(RecognizerResult results, boolean isLast) {
		String text = JsonParser.parseIatResult(results.getResultString());

		// If the JSON cannot be parsed, sn stays null and the fragment is stored under the map's
		// single null key.
		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		resultMap.put(sn, text);

		// The full sentence is rebuilt from all fragments on each call, but it is sent only on the
		// last one; for example sn 1 "你好" and sn 2 "世界" are sent as "你好世界".
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : resultMap.keySet()) {
			resultBuffer.append(resultMap.get(key));
		}
		if (isLast) {
			sendText(resultBuffer.toString());
		}
	}

	void setSynthParams() {
		// Clears parameters from any earlier configuration before setting new ones.
		speechSynthesizer.setParameter(SpeechConstant.PARAMS, null);
		if (engineType.equals(SpeechConstant.TYPE_CLOUD)) {
			speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
			int index = random.nextInt(voiceNames.length);
			speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceNames[index]);
			speechSynthesizer.setParameter(SpeechConstant.SPEED, "50");
			speechSynthesizer.setParameter(SpeechConstant.PITCH, "50");
			speechSynthesizer.setParameter(SpeechConstant.VOLUME, "100");
			speechSynthesizer.setParameter(SpeechConstant.STREAM_TYPE, "3");
		} else {
			speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
			// The local engine is used with an empty voice name.
			speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
		}
	}

	void requestFace(String text) {
		new FaceRequest("http://api.example/wechat/chat.php", text, this).start();
	}

	/**
	 * The setting holds either a drawable resource id written as a decimal string or an image
	 * path. A numeric value is applied as a resource, a non-numeric value is loaded as a file, and
	 * a missing file resets the setting to bg_5.
	 */
	@SuppressWarnings("deprecation")
	private void applyBackground() {
		String path = settings.getChatBackground();
		// The background is reapplied only when one side is null or the path changed, which spares
		// onResume a bitmap decode on every return.
		if (lastBackground == null || path == null || !lastBackground.equals(path)) {
			if (path == null) {
				settings.setChatBackground(R.drawable.bg_5 + "");
				path = R.drawable.bg_5 + "";
			}

			boolean done = true;
			try {
				// A NumberFormatException here is what routes a path string into the file branch.
				int resId = Integer.valueOf(path);
				backgroundView.setBackgroundResource(resId);
			} catch (Exception e) {
				done = false;
			}

			if (!done) {
				File file = new File(path);
				if (file.exists()) {
					backgroundView.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(path)));
				} else {
					// lastBackground becomes the bg_5 id, which the setting now also holds. The
					// next call therefore finds them equal and skips, so default_chat_background
					// stays on screen until the setting changes.
					path = R.drawable.bg_5 + "";
					settings.setChatBackground(R.drawable.bg_5 + "");
					backgroundView.setBackgroundResource(R.drawable.default_chat_background);
				}
			}
			lastBackground = path;
		}
	}

	/**
	 * Tries the generic crop action, then two explicit CropImage components, and returns false
	 * without launching if none resolves. Otherwise it launches request 20 and returns true.
	 */
	final boolean cropImage(String absolutePath) {
		boolean started = false;
		Intent cropIntent = new Intent();
		cropIntent.setAction("com.android.camera.action.CROP");
		Uri uri = Uri.parse("file://" + absolutePath);
		cropIntent.setDataAndType(uri, "image/*");
		boolean hasCrop = canHandleIntent(cropIntent);

		if (!hasCrop) {
			cropIntent.setClassName("com.android.gallery", "com.android.camera.CropImage");
			hasCrop = canHandleIntent(cropIntent);
			if (!hasCrop) {
				cropIntent.setClassName("com.android.camera", "com.android.camera.CropImage");
				hasCrop = canHandleIntent(cropIntent);
				if (!hasCrop) {
					return started;
				}
			}
		}

		// Set before launching so that result case 20 and onSaveInstanceState can find the crop
		// output.
		imageUri = DeviceUtils.getInstance().getImageUri();
		cropIntent.putExtra("crop", "true");
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		// Square output at half the screen width; a 1080-pixel display gives a 540x540 image.
		cropIntent.putExtra("outputX", screenWidth / 2);
		cropIntent.putExtra("outputY", screenWidth / 2);
		cropIntent.putExtra("scale", true);
		// With return-data false the crop activity writes to the output URI instead of putting the
		// bitmap in the result intent.
		cropIntent.putExtra("return-data", false);
		cropIntent.putExtra("output", imageUri);

		startActivityForResult(cropIntent, 20);

		started = true;
		return started;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open message menu; only otherwise does it ask for confirmation
		// before leaving.
		if (messageMenu != null && messageMenu.isShowing()) {
			dismissMessageMenu();
			return;
		}

		final MessageDialog dialog = new MessageDialog(this);
		dialog.setMessage(R.string.prompt_to_shutdown, MessageDialog.centerGravity);
		dialog.setConfirmListener(R.string.full_dialog_confirm, new ExitDialogClickListener(this, dialog));

		dialog.setCancelListener(R.string.cancel, new DismissDialogClickListener(this, dialog));
		dialog.show();
	}

	private boolean canHandleIntent(Intent intent) {
		// True when at least one activity matching the default category can take the intent.
		return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_text_btn:
			if (listPopup == null) {
				View contentView = getLayoutInflater().inflate(R.layout.popup_window_left_title_bar, null);
				// Width is a third of the display; it is focusable so it takes touches while
				// shown.
				listPopup = new PopupWindow(contentView, getWindowManager().getDefaultDisplay().getWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);

				List<Map<String, String>> data = new ArrayList<Map<String, String>>();
				String[] titles = getResources().getStringArray(R.array.title_bar_popup_menu_items);
				for (int i = 0; i < titles.length; i++) {
					Map<String, String> item = new HashMap<String, String>();
					item.put("Title", titles[i]);
					data.add(item);
				}
				String[] from = { "Title" };
				int[] to = { R.id.menu_item_text };
				SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.poput_menu_item_layout, from, to);
				ListView listView = (ListView) contentView.findViewById(R.id.popup_menu_list_view);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new ChatMenuItemClickListener(this));

				// PopupWindow needs a background drawable for outside touches to dismiss it.
				listPopup.setBackgroundDrawable(new BitmapDrawable());
				listPopup.setOutsideTouchable(true);
				listPopup.setFocusable(true);
			}

			listPopup.update();
			listPopup.showAsDropDown(menuAnchor);
			break;

		case R.id.imageView2:
			if (ImageUtils.isSdCardMounted()) {
				// Named by the current time in milliseconds inside the app directory; parent
				// directories are created so the camera app can write the photo there.
				cameraFile = new File(DeviceUtils.getInstance().getAppDir(), System.currentTimeMillis() + ".jpg");
				cameraFile.getParentFile().mkdirs();
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), 18);
			} else {
				String message = getResources().getString(R.string.tip_insert_sdcard);
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			}
			dismissMenuPopup();
			break;

		case R.id.imageView3:
			Intent pickIntent = null;
			// Below KitKat a generic content chooser is used; newer versions pick straight from
			// the external image store.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
				pickIntent.setType("image/*");
			} else {
				pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			}
			startActivityForResult(pickIntent, 19);
			// 选择图片后同样关闭菜单

		case R.id.main_menu_popup_dismiss_button:
			dismissMenuPopup();
			break;

		case R.id.voice_switch_btn:
			// Voice mode hides the text bar and menu panel and shows the hold-to-talk button,
			// resetting the expression toggle to its closed state.
			hideKeyboard();
			inputBar.setVisibility(View.GONE);
			menuPanel.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
			textSwitch.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
			moreButton.setVisibility(View.VISIBLE);
			speakButton.setVisibility(View.VISIBLE);
			expressionShowButton.setVisibility(View.VISIBLE);
			expressionHideButton.setVisibility(View.INVISIBLE);
			textPanel.setVisibility(View.VISIBLE);
			expressionPanel.setVisibility(View.GONE);
			break;

		case R.id.text_switch_btn:
			inputBar.setVisibility(View.VISIBLE);
			menuPanel.setVisibility(View.GONE);
			v.setVisibility(View.GONE);
			voiceSwitch.setVisibility(View.VISIBLE);
			inputEditText.requestFocus();
			speakButton.setVisibility(View.GONE);
			// The send button appears only when the input already holds text; otherwise the more
			// button takes its place.
			if (TextUtils.isEmpty(inputEditText.getText())) {
				moreButton.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.GONE);
			} else {
				moreButton.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
			}

			break;

		// 按住说话
		case R.id.speak_hold_to_talk_button:
			// Fragments from the previous utterance are dropped so printResult joins only this
			// session's results.
			resultMap.clear();
			speechRecognizer.setParameter(SpeechConstant.PARAMS, null);

			speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);

			speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
			speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
			speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
			speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "5000");
			speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "1800");
			speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "1");
			// Recognized audio is also saved under external storage.
			speechRecognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");
			speechRecognizer.setParameter("asr_dwa", "0");
			// The dialog runs the session, and results are delivered to recognizerListener.
			recognizerDialog.setListener(recognizerListener);
			recognizerDialog.show();
			break;

		case R.id.show_expression_button:
			menuPanel.setVisibility(View.VISIBLE);
			expressionShowButton.setVisibility(View.INVISIBLE);
			expressionHideButton.setVisibility(View.VISIBLE);
			textPanel.setVisibility(View.GONE);
			expressionPanel.setVisibility(View.VISIBLE);
			hideKeyboard();
			break;

		case R.id.hide_expression_button:
			expressionShowButton.setVisibility(View.VISIBLE);
			expressionHideButton.setVisibility(View.INVISIBLE);
			textPanel.setVisibility(View.VISIBLE);
			expressionPanel.setVisibility(View.GONE);
			menuPanel.setVisibility(View.GONE);
			break;

		case R.id.input_content_edit_view:
			if (menuPanel.getVisibility() == View.VISIBLE) {
				menuPanel.setVisibility(View.GONE);
				expressionShowButton.setVisibility(View.VISIBLE);
				expressionHideButton.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.more_button:
			// Three states: a closed panel opens on the text page, an open expression page
			// switches back to text, and an open text page closes.
			if (menuPanel.getVisibility() == View.GONE) {
				hideKeyboard();
				menuPanel.setVisibility(View.VISIBLE);
				textPanel.setVisibility(View.VISIBLE);
				expressionPanel.setVisibility(View.GONE);
			} else {
				if (expressionPanel.getVisibility() == View.VISIBLE) {
					expressionPanel.setVisibility(View.GONE);
					textPanel.setVisibility(View.VISIBLE);
					expressionShowButton.setVisibility(View.VISIBLE);
					expressionHideButton.setVisibility(View.INVISIBLE);
				} else {
					menuPanel.setVisibility(View.GONE);
				}
			}
			break;

		case R.id.send_button:
			String message = inputEditText.getText().toString();
			// Empty input is ignored; the field is cleared before sending so the watcher sees it
			// empty again.
			if (message.length() > 0) {
				inputEditText.setText("");
				sendText(message);
			}

			break;

		case R.id.menu_jokes_button:
			int type = random.nextInt(2);
			String text = "来一个笑话，乐呵乐呵";
			Message2 answer = createMessage(0, text);
			showMessage(answer);
			// The bubble text and the request text differ; only "讲一个笑话" is sent.
			sendChat(ChatManager.MODE_TURING, "讲一个笑话");
			menuPanel.setVisibility(View.GONE);
			break;

		case R.id.menu_show_read_mode_image_button:
			// 显示图片
			openEditor(R.string.show_read_mode_image, R.string.content_read_mode_image, R.string.hint_read_mode_image, v.getId());
			menuPanel.setVisibility(View.GONE);
			break;

		case R.id.menu_name_test_button:
			openFaceTest(R.string.name_test, R.id.menu_name_test_button);
			menuPanel.setVisibility(View.GONE);
			break;

		case R.id.menu_moral_judge_button:
			openFaceTest(R.string.name_test, R.id.menu_moral_judge_button);
			menuPanel.setVisibility(View.GONE);
			break;

		case R.id.menu_weather_button:
			// 天气预报
			openEditor(R.string.show_weather, R.string.content_weather, R.string.hint_weather, v.getId());
			menuPanel.setVisibility(View.GONE);
			break;

		case R.id.menu_tell_story_button:
			// 讲故事
			tellStory(null);
			menuPanel.setVisibility(View.GONE);
			break;

		case R.id.menu_read_mode_button:
			// 阅读模式
			openEditor(R.string.show_read_mode, R.string.content_read_mode, R.string.hint_read_mode, v.getId());
			menuPanel.setVisibility(View.GONE);
			break;

		case R.id.menu_sing_song_button:
			singSong("");
			menuPanel.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	@Override
	public void uiNotify(String data) {
		// HTTP results are handed to the handler as what=0 with the raw data as obj.
		handler.sendMessage(handler.obtainMessage(0, data));
	}

	private void dismissMenuPopup() {
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
	}

	/**
	 * Returns whether it dismissed anything, so the list's touch listener can consume that touch.
	 */
	boolean dismissListPopup() {
		if (listPopup != null && listPopup.isShowing()) {
			listPopup.dismiss();
			return true;
		}
		return false;
	}

	final void hideKeyboard() {
		int softInputMode = getWindow().getAttributes().softInputMode;
		// Skips the call when the window is already in the hidden soft-input state or no view has
		// focus.
		if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are acted on; cancelled requests fall through with no change.
		if (resultCode == RESULT_OK) {
			Uri uri = null;
			switch (requestCode) {
			case 16:
				// 编辑界面输入结束返回
				handleEditResult(data);
				break;
			// 拍照返回
			case 18:
				// A captured photo is handed to the cropper, and sent as taken only when there is none;
				// cameraFile is cleared so a saved state does not replay it.
				if (cameraFile != null && cameraFile.exists()) {
					if (!cropImage(cameraFile.getAbsolutePath())) {
						handleImagePath(cameraFile.getAbsolutePath());
					}
					cameraFile = null;
				}
				break;

			// 选择图片返回
			case 19:
				// The picked content URI is resolved to a file path through the DATA column; an
				// empty cursor yields null and nothing further happens.
				if (data != null) {
					uri = data.getData();
					if (uri != null) {
						Cursor cursor = this.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
						if (cursor != null) {
							String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : null;
							cursor.close();
							if (path != null) {
								cropImage(path);
							}
						}
					}
				}
				break;

			// 裁剪返回
			case 20:
				// The crop output is handled once, then the static field is cleared.
				if (imageUri != null) {
					handleImageUri(imageUri);
				}
				imageUri = null;
				break;

			default:
				break;
			}
		}
	}

	private void openEditor(int title, int content, int hint, int id) {
		// The editor is passed resource ids and the menu button id; it returns that id with
		// content_value, and handleEditResult switches on them under request 16.
		Intent intent = new Intent("com.brinetix.brainrobot.editact");
		intent.putExtra("title", title);
		intent.putExtra("content_value", content);
		intent.putExtra("hint_value", hint);
		intent.putExtra("id", id);
		startActivityForResult(intent, 16);
	}

	// 测验界面跳转
	private void openFaceTest(int title, int id) {
		Intent intent = new Intent("com.brinetix.brainrobot.facetestact");
		intent.putExtra("title", title);
		intent.putExtra("id", id);
		startActivityForResult(intent, 17);
	}

	/**
	 * 处理编辑界面返回的内容。
	 * 
	 * @param intent
	 *            编辑界面返回的数据
	 */
	private void handleEditResult(Intent intent) {
		// A missing id defaults to 0, which falls to the default branch and does nothing.
		int id = intent.getIntExtra("id", 0);
		String content = intent.getStringExtra("content_value");
		String query;
		switch (id) {
		case R.id.menu_show_read_mode_image_button:
			askForImage(content);
			break;

		case R.id.menu_moral_judge_button:
			// The query is the content with "人品" in front; the activity is passed as the callback,
			// so the reply comes back through uiNotify.
			query = "人品" + content;
			MoralRequest moralRequest = new MoralRequest("http://api.example/wechat/chat.php", query, this);
			moralRequest.start();
			break;

		case R.id.menu_weather_button:
			// 天气预报
			askWeather(content);
			break;

		case R.id.menu_tell_story_button:
			// 讲故事
			tellStory(content);
			break;

		case R.id.menu_read_mode_button:
			// 阅读模式
			sendDescription(content);
			break;

		case R.id.menu_sing_song_button:
			singSong(content);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Walks up from the clicked child to the row container: three parents for an image, one
		// for text, so the menu is placed against the whole bubble.
		if (view instanceof ImageView) {
			view = (View) view.getParent().getParent().getParent();
		} else if (view instanceof TextView) {
			view = (View) view.getParent();
		}
		Message2 message = (Message2) adapter.getItem(position);
		String sender = message.getSender();
		boolean left = message.getStatus() == 3 || message.getStatus() == 1 || message.getStatus() == 4;
		boolean isMap = message.getStatus() == 1 && sender != null && sender.startsWith("http:") && sender.contains("q=");
		int menuLayoutId = 0;

		if (left && message.getStatus() == 1 && !isMap) {
			menuLayoutId = R.layout.left_message_menu_normal_layout;
		} else if (!left && message.getStatus() == 0) {
			menuLayoutId = R.layout.right_message_menu_layout;
		} else {
			menuLayoutId = R.layout.left_message_menu_layout;
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		View menuView = inflater.inflate(menuLayoutId, null);
		View deleteButton = menuView.findViewById(R.id.delete_message_button);
		View uploadButton = menuView.findViewById(R.id.upload_message_button);
		View copyButton = menuView.findViewById(R.id.copy_message_button);
		// Not every menu layout has every button, hence the null checks.
		if (deleteButton != null) {
			deleteButton.setOnClickListener(menuClickListener);
		}
		if (uploadButton != null) {
			uploadButton.setOnClickListener(menuClickListener);
		}
		if (copyButton != null) {
			copyButton.setOnClickListener(menuClickListener);
		}

		// measure(0, 0) measures with UNSPECIFIED in both dimensions, so the popup takes the
		// content's natural size.
		menuView.measure(0, 0);
		int width = menuView.getMeasuredWidth();
		int height = menuView.getMeasuredHeight();

		messageMenu = new PopupWindow(menuView, width, height);
		messageMenu.setBackgroundDrawable(new BitmapDrawable());
		messageMenu.setOutsideTouchable(true);
		messageMenu.update();

		// Left messages get a small margin from the left edge; right messages are right-aligned
		// with a larger margin. With width 1080 and a 300-pixel menu, x is 22 on the left and
		// 1080-300-90=690 on the right.
		int xoffset = left ? screenWidth / 48 : screenWidth - messageMenu.getWidth() - screenWidth / 12;
		// Near the top the menu drops below the row; otherwise it sits above it. With width 1080
		// (so 45) and offset 120, a row top of 100 gives 100-120<45 and y=45, while a top of 600
		// and height 200 gives -200-120-45=-365.
		int yoffset = (view.getTop() - menuOffset < screenWidth / 24) ? screenWidth / 24 : -view.getHeight() - menuOffset - screenWidth / 24;
		messageMenu.showAsDropDown(view, xoffset, yoffset);
		selectedPosition = position;
		return true;
	}

	/**
	 * Delete and copy act on the row saved in selectedPosition; any other button, such as upload,
	 * only closes the menu. Copy puts the sender text on the clipboard as plain text.
	 */
	private OnClickListener menuClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Message2 message = (Message2) adapter.getItem(selectedPosition);
			switch (v.getId()) {
			case R.id.delete_message_button:
				removeMessage(message);
				break;

			case R.id.copy_message_button:
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText(null, message.getSender()));
				break;
			}

			dismissMessageMenu();
		}
	};

	final void dismissMessageMenu() {
		// Clearing the field lets onImageClick and onBackPressed treat the menu as gone.
		if (messageMenu != null && messageMenu.isShowing()) {
			messageMenu.dismiss();
			messageMenu = null;
		}
	}

	@Override
	public final void onProgress(int progress, Message2 message) {
		// Progress goes as arg1 with the message as obj under what=7.
		handler.sendMessage(handler.obtainMessage(7, progress, 0, message));
	}

	@Override
	public final void onSuccess(String url, Message2 message) {
		// Two messages are queued in order: what=5 carries the URL, then what=8 carries the
		// message.
		handler.sendMessage(handler.obtainMessage(5, url));
		handler.sendMessage(handler.obtainMessage(8, message));
	}

	@Override
	public final void onError(String reason, Message2 message) {
		handler.sendMessage(handler.obtainMessage(6, message));
	}

	@Override
	public final void onImageClick(String path) {
		// Image taps are ignored while a message menu is showing.
		if (messageMenu == null || !messageMenu.isShowing()) {
			Intent intent = new Intent("com.brinetix.brainrobot.showbigimage");
			intent.putExtra("url_value", path);
			startActivity(intent);
		}
	}

	@Override
	public final void onTextClick(String text) {
		playAudio(text);
	}

	/**
	 * The text doubles as the clip identifier. The same text toggles pause and resume on the
	 * current player, and different text releases that player and starts a new one.
	 */
	final void playAudio(final String text) {
		if (audioPlayer != null && audioPlayer.getCurrentPath() != null) {
			String path = audioPlayer.getCurrentPath();
			if (text.equals(path)) {
				if (audioPlayer.isPlaying()) {
					audioPlayer.pause();
					adapter.setSelectedText(null);
					return;
				}
				audioPlayer.start();
				adapter.setSelectedText(text);
				return;
			}
			// The old player is released before replacement so only one is held at a time.
			audioPlayer.release();
			audioPlayer = null;
		}

		final AudioPlayer player = new AudioPlayer(this);
		audioPlayer = player;

		// Playback is started off the UI thread, on this call's own player; the adapter is marked
		// selected at once, before playback begins.
		new Thread(new Runnable() {
			@Override
			public void run() {
				player.play(text);
			}
		}).start();

		adapter.setSelectedText(text);
	}

	@Override
	public final void onStateChanged(int state) {
		if (audioPlayer != null) {
			// The state change is handled inside a runnable posted to the handler.
			handler.post(new Runnable() {
				@Override
				public void run() {
					switch (pendingState) {
					case 1:
						// Replaying the current path goes through playAudio's same-text branch, so
						// it pauses if playing or resumes if not, on the existing player.
						String path = audioPlayer.getCurrentPath();
						pendingState = 0;
						playAudio(path);
						break;
					default:
						// After release, the next tap on a message creates a fresh player.
						audioPlayer.release();
						audioPlayer = null;
						break;
					}

				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Message2 message = (Message2) adapter.getItem(position);
		String text = message.getSender();
		// mp3 senders do nothing on a tap; any other sender starting with "http" opens the web
		// view activity.
		if (text != null && text.endsWith(".mp3")) {
		} else {
			if (text != null && text.startsWith("http")) {
				Intent webIntent = new Intent("com.brinetix.brainrobot.webview");
				webIntent.putExtra("url_value", text);
				startActivity(webIntent);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		speechSynthesizer.destroy();
		// Any active recognition is cancelled before the recognizer is destroyed.
		speechRecognizer.cancel();
		speechRecognizer.destroy();
		if (audioPlayer != null) {
			audioPlayer.release();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_chat);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// The keyboard stays hidden at start so the chat list is fully visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		settings = AppSettings.getInstance();

		welcomeText = getString(R.string.welcome_label);

		// Both SDK objects initialise asynchronously; synthesis parameters are applied later in
		// synthInitListener.
		speechRecognizer = SpeechRecognizer.createRecognizer(this, recognizerInitListener);
		recognizerDialog = new RecognizerDialog(this, recognizerInitListener);

		speechSynthesizer = SpeechSynthesizer.createSynthesizer(this, synthInitListener);

		ChatManager.getInstance().init(this, ChatManager.MODE_TURING, new ChatResponseCallback(this), welcomeText);

		menuOffset = getResources().getDimensionPixelSize(R.dimen.menu_offset);

		screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

		backgroundView = findViewById(R.id.main_background_area);
		menuAnchor = (TextView) findViewById(R.id.title_bar_back_text_btn);
		menuAnchor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_boy, 0, 0, 0);
		menuAnchor.setOnClickListener(this);
		menuAnchor.setVisibility(View.VISIBLE);

		listView = (ListView) findViewById(R.id.main_list_view);
		// The cast requires the store to return an ArrayList; the adapter shares this exact list.
		messages = (ArrayList<Message2>) MessageManager.getStore().getAll();

		adapter = new MessageAdapter(this, messages, this, screenWidth);
		listView.setAdapter(adapter);
		// An empty history gives -1 here.
		listView.setSelection(messages.size() - 1);

		inputEditText = (PasteEditText) findViewById(R.id.input_content_edit_view);
		textSwitch = findViewById(R.id.text_switch_btn);
		voiceSwitch = findViewById(R.id.voice_switch_btn);
		sendButton = findViewById(R.id.send_button);
		speakButton = findViewById(R.id.speak_hold_to_talk_button);

		menuPanel = findViewById(R.id.menu_panel);

		expressionShowButton = (ImageView) findViewById(R.id.show_expression_button);
		expressionHideButton = (ImageView) findViewById(R.id.hide_expression_button);
		expressionShowButton.setVisibility(View.VISIBLE);
		expressionHideButton.setVisibility(View.INVISIBLE);
		expressionShowButton.setOnClickListener(this);
		expressionHideButton.setOnClickListener(this);

		moreButton = (ImageView) findViewById(R.id.more_button);

		expressionPanel = (LinearLayout) findViewById(R.id.panel_face);
		textPanel = (LinearLayout) findViewById(R.id.panel_text);

		inputBar = (RelativeLayout) findViewById(R.id.bottom_bar);

		expressionPager = (ViewPager) findViewById(R.id.vPager);
		List<String> names = new ArrayList<String>();
		// Builds 90 names, e100 through e189.
		for (int i = 0; i < 90; i++) {
			names.add("e" + (i + 100));
		}

		expressionNames = names;

		List<View> pages = new ArrayList<View>();
		// Five pages of 21: pages 0 to 3 take indices 0 to 83, and page 4 takes 84 to 89 (six
		// items). Each page then ends with a delete cell.
		for (int i = 0; i < 5; i++) {
			View page = View.inflate(this, R.layout.expression_gridview, null);
			ExpandGridView gridView = (ExpandGridView) page.findViewById(R.id.gridview);
			List<String> data = new ArrayList<String>();
			if (i < 4) {
				data.addAll(expressionNames.subList(i * 21, (i + 1) * 21));
			} else {
				data.addAll(expressionNames.subList(i * 21, expressionNames.size()));
			}

			data.add("delete_expression");
			final ResourceImageAdapter adapter = new ResourceImageAdapter(this, 1, data);
			gridView.setAdapter(adapter);

			gridView.setOnItemClickListener(new ExpressionItemClickListener(this, adapter));
			pages.add(page);
		}
		expressionPager.setAdapter(new ViewPagerAdapter(pages));

		inputEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				expressionShowButton.setVisibility(View.VISIBLE);
				expressionHideButton.setVisibility(View.INVISIBLE);
				menuPanel.setVisibility(View.GONE);
				expressionPanel.setVisibility(View.GONE);
				textPanel.setVisibility(View.VISIBLE);
			}
		});

		inputEditText.addTextChangedListener(new InputTextWatcher(this));

		listView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Each touch closes at most one popup, checked in the order list popup, menu
				// popup, message menu, and a touch that closes one is consumed.
				if (dismissListPopup()) {
					return true;
				}
				if (menuPopup != null && menuPopup.isShowing()) {
					menuPopup.dismiss();
					return true;
				}
				if (messageMenu != null && messageMenu.isShowing()) {
					messageMenu.dismiss();
					return true;
				}
				return false;
			}
		});

		listView.setOnItemLongClickListener(this);
		listView.setOnItemClickListener(this);
		applyBackground();

		AppSettings.getInstance();
		// Value 1 or 2 picks the banner channel string; any other value shows no banner.
		int banner = AppSettings.getAdSwitch();

		if (banner == 1 || banner == 2) {
			BannerAdManager.setChannel(banner == 1 ? "GDT" : "baiduunion");
			BannerAdManager.showBanner(this, findViewById(R.id.banner_container), true);
		}

		// The welcome request is sent only when the stored history is empty.
		if (messages != null && messages.size() <= 0) {
			ChatManager.getInstance().sendRequest(ChatManager.MODE_NETWORK, welcomeText, handler);
		}

		new NetworkCheckThread(this).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// imageUri takes priority over cameraFile, matching onSaveInstanceState, which stores at
		// most one; the handler is told with what=9 or what=10.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imgPath");
			if (imageUri != null) {
				handler.sendEmptyMessage(9);
			} else {
				cameraFile = (File) savedInstanceState.getSerializable("camerafile");
				if (cameraFile != null) {
					handler.sendEmptyMessage(10);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		applyBackground();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only one of the two is saved, and a pending crop output wins over a camera file.
		if (imageUri != null) {
			outState.putParcelable("imgPath", imageUri);
		} else if (cameraFile != null) {
			outState.putSerializable("camerafile", cameraFile);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	void handleImageUri(Uri uri) {
		// The content URI is first resolved through the DATA column; a null cursor instead treats
		// the URI's path as a plain file path.
		Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
		String tipString = getResources().getString(R.string.tip_open_pick_image_file_failed);
		Toast toast;
		if (cursor != null) {
			cursor.moveToFirst();
			String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			cursor.close();
			// A literal "null" string is treated the same as a missing path and shows the failure
			// toast.
			if (path != null && !path.equals("null")) {
				handleImagePath(path);
			} else {
				toast = Toast.makeText(this, tipString, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {
			File file = new File(uri.getPath());
			if (!file.exists()) {
				toast = Toast.makeText(this, tipString, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				handleImagePath(file.getAbsolutePath());
			}
		}

	}

	void handleImagePath(String path) {
		// The path is passed to the handler as obj under what=2.
		handler.sendMessage(handler.obtainMessage(2, path));
	}
}
