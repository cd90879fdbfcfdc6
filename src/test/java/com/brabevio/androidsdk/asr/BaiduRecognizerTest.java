/*
 * Robolectric tests of BaiduRecognizer that record each listener callback as a string in events
 * and compare the sequences. The heard speech comes from the speech.heard system property, and
 * main-looper tasks are run explicitly with idle or runOneTask.
 */
package com.brabevio.androidsdk.asr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.voicerecognition.android.Candidate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiduRecognizerTest {

	private final List<String> events = new ArrayList<String>();
	private BaiduRecognizer recognizer;

	@Before
	public void setUp() {
		recognizer = new BaiduRecognizer(RuntimeEnvironment.getApplication(), "api-key", "secret-key");
		recognizer.setRecognizeListener(new RecognizeListener() {
			public void onStartRecognize() {
				events.add("start");
			}

			public void onRecordStart() {
				events.add("record start");
			}

			public void onRecordEnd() {
				events.add("record end");
			}

			public void onRecognizeResult(String text) {
				events.add("result " + text);
			}

			public void onRecognizeError(String errorMessage) {
				events.add("error " + errorMessage);
			}
		});
	}

	@After
	public void tearDown() {
		// Cleared after each test so a heard text cannot leak into the next one, where an unset
		// property means no speech.
		System.clearProperty("speech.heard");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void recognizeReportsItsStagesAndTheHeardText() {
		System.setProperty("speech.heard", "今天天气怎么样");
		assertEquals(0, recognizer.startRecognize());
		idle();
		assertEquals(List.of("start", "record start", "record end", "result 今天天气怎么样"), events);
		assertFalse(recognizer.isRecording());
	}

	@Test
	public void stopDropsTheRestOfARunningSessionAndCancelEndsTheRecording() {
		System.setProperty("speech.heard", "你好");
		recognizer.startRecognize();
		// Runs exactly one queued main-looper task, leaving the session mid-recording so stop and
		// cancel can interrupt it.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(recognizer.isRecording());
		recognizer.stopRecognize();
		idle();
		// After stopRecognize, no further callback of the running session arrives, not even record
		// start.
		assertEquals(List.of("start"), events);
		assertFalse(recognizer.isRecording());

		// cancleRecognize stops the recognition too: no result comes
		recognizer.startRecognize();
		shadowOf(Looper.getMainLooper()).runOneTask();
		recognizer.cancleRecognize();
		// Asserted before idling, so cancel must end the recording at once rather than in a later
		// task.
		assertFalse(recognizer.isRecording());
		idle();
		assertEquals(List.of("start", "start"), events);
	}

	@Test
	public void resultIsTheFirstCandidateOfEachSegment() {
		// Status 5 joins the first candidate of each segment; the empty and null segments add
		// nothing, giving 你好.
		recognizer.onClientStatusChange(5, Arrays.asList(Arrays.asList(new Candidate("你"), new Candidate("泥")),
				new ArrayList<Candidate>(), null, Arrays.asList(new Candidate("好"))));
		// A flat list of strings yields its first element.
		recognizer.onClientStatusChange(5, Arrays.asList("平的", "结果"));
		// An empty list reports the text null.
		recognizer.onClientStatusChange(5, new ArrayList<Object>());
		// Status 65535 reports the first candidate as an error message.
		recognizer.onClientStatusChange(65535, Arrays.asList(Arrays.asList(new Candidate("出错了"))));
		assertEquals(List.of("result 你好", "result 平的", "result null", "error 出错了"), events);
	}

	@Test
	public void errorTypesAndCodesReachTheListenerAsMessages() {
		recognizer.startRecognize();
		idle();
		// With no speech.heard property, the session runs through record end and then reports an
		// error.
		assertEquals(List.of("start", "record start", "record end", "error 没有说话"), events);
		events.clear();
		recognizer.onError(0x20000, 0x20003);
		recognizer.onError(0x20000, 0x20009);
		recognizer.onError(0x30000, 0x30002);
		recognizer.onError(0x30000, 0x30009);
		recognizer.onError(0x40000, 0x40005);
		recognizer.onError(0x50000, 0x53004);
		recognizer.onError(0x60000, 0x60001);
		// Seven calls yield five events, so two of the code pairs report nothing and one reports
		// an empty message.
		assertEquals(List.of("error 话音太短", "error 录音中断", "error ", "error 连接超时", "error 认证失败"), events);
	}
}
