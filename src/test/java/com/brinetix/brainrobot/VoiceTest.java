/*
 * Robolectric tests drive the chat screen's voice input. The text to be heard is set in the
 * speech.heard system property, the talk button is tapped, and the test polls until the message
 * list reaches the expected size. What was spoken is read back from log entries under the
 * SpeechSynthesizer tag. Other tests feed recognizer results straight to printResult and call
 * SpeechInitListener with a failing code.
 */
package com.brinetix.brainrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.iflytek.cloud.RecognizerResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

	@Before
	public void setUp() {
		Waits.device();
	}

	@After
	public void tearDown() {
		// Clears speech.heard so a later test does not hear this test's text.
		System.clearProperty("speech.heard");
	}

	/** the chat screen, once the greeting has come back (in text mode) */
	private static VoiceSessionActvity open() {
		VoiceSessionActvity a = Robolectric.buildActivity(VoiceSessionActvity.class).setup().get();
		// One row, the greeting, must be in before a test goes on.
		Waits.until(() -> a.messages.size() == 1);
		return a;
	}

	/** what the synthesizer stand-in spoke */
	private static List<String> spoken() {
		// Messages logged under the SpeechSynthesizer tag, in order.
		return ShadowLog.getLogsForTag("SpeechSynthesizer").stream().map(i -> i.msg).collect(Collectors.toList());
	}

	/**
	 * rows is the list size expected once the heard text and its reply are both in, two more than
	 * before.
	 */
	private static void say(VoiceSessionActvity a, String heard, int rows) {
		System.setProperty("speech.heard", heard);
		a.findViewById(R.id.speak_hold_to_talk_button).performClick();
		Waits.until(() -> a.messages.size() == rows);
	}

	@Test
	public void voiceInputSendsWhatIsHeardAndSpeaksTheReply() {
		VoiceSessionActvity a = open();
		assertEquals(List.of(), spoken());
		a.findViewById(R.id.voice_switch_btn).performClick();
		// Voice mode hides the input bar and shows the talk button and the switch back to text.
		assertEquals(View.GONE, a.inputBar.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.speak_hold_to_talk_button).getVisibility());
		assertEquals(View.VISIBLE, a.textSwitch.getVisibility());

		say(a, "讲个小猫的故事", 3);
		assertEquals("讲个小猫的故事", a.messages.get(1).getSender());
		String reply = a.messages.get(2).getSender();
		assertTrue(reply, reply.startsWith("从前有一个小猫"));
		// Exactly one line was spoken, with the xiaoyan voice and the reply's text.
		assertEquals(List.of("speak [xiaoyan]: " + reply), spoken());

		// a link reply is shown, not spoken
		say(a, "搜索机器人", 5);
		assertTrue(a.messages.get(4).getSender().startsWith("http://"));
		// Still one spoken line: the link reply added nothing.
		assertEquals(1, spoken().size());

		a.findViewById(R.id.text_switch_btn).performClick();
		assertEquals(View.VISIBLE, a.inputBar.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.speak_hold_to_talk_button).getVisibility());
	}

	private static RecognizerResult piece(int sn, String... words) {
		// Builds recognizer JSON with sn and one ws entry per word, each holding a single cw
		// candidate. For example, piece(1, "好") gives {"sn":1,"ws":[{"cw":[{"w":"好"}]}]}.
		StringBuilder ws = new StringBuilder();
		for (String w : words) {
			ws.append(ws.length() == 0 ? "" : ",").append("{\"cw\":[{\"w\":\"").append(w).append("\"}]}");
		}
		return new RecognizerResult("{\"sn\":" + sn + ",\"ws\":[" + ws + "]}");
	}

	@Test
	public void piecesJoinInArrivalOrderAndARepeatedSnReplacesItsText() {
		VoiceSessionActvity a = open();
		// Pieces 2, 1, 3 and 3 again arrive with last set to false, and nothing is sent yet. The
		// text follows arrival order, not sn order, and the second sn 3 replaces the first: 今天 +
		// 喂， + 天气 + 好.
		a.printResult(piece(2, "今", "天"), false);
		a.printResult(piece(1, "喂，"), false);
		a.printResult(piece(3, "天汽"), false);
		a.printResult(piece(3, "天气"), false);
		assertEquals(1, a.messages.size());
		a.printResult(piece(4, "好"), true);
		assertEquals("今天喂，天气好", a.messages.get(1).getSender());
		// The reply to the joined text then adds a third row.
		Waits.until(() -> a.messages.size() == 3);
	}

	@Test
	public void recognitionErrorShowsToastAndFailedRecognizerInitClosesScreen() {
		VoiceSessionActvity a = open();
		a.findViewById(R.id.voice_switch_btn).performClick();
		a.findViewById(R.id.speak_hold_to_talk_button).performClick();
		// With speech.heard unset, the tap ends in the 10118 toast and no row is added.
		Waits.idle(0);
		assertEquals("recognizer failure!!您好像没有说话哦(错误码:10118)", ShadowToast.getTextOfLatestToast());
		assertEquals(1, a.messages.size());

		// the stand-in's init always succeeds (the screen is open): drive a failing code
		assertFalse(a.isFinishing());
		// onInit with code 20001 shows the init failure toast and finishes the screen.
		new SpeechInitListener(a).onInit(20001);
		assertEquals("init failure!!", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}
}
