/*
 * Checks the face-test rules one at a time, without a full flow: how result lines map to fixed
 * slots, how ScoreView splits a score, how MoralRequest escapes its request and cleans replies,
 * and how uiNotify shows a reply. The private request methods are called through
 * ReflectionHelpers.
 */
package com.brinetix.brainrobot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brinetix.brainrobot.network.MoralRequest;
import com.brinetix.brainrobot.views.ScoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceRulesTest {

	@Test
	public void resultLinesGoToTheirLabelsSlotAndARepeatedLabelStops() {
		FaceTestActivity a = new FaceTestActivity();
		// There are seven slots, each label with a fixed place (here 性别 at 0, 颜值 at 4 and 评价 at
		// 6), filled from lines in any order; a line with no known label is skipped.
		assertArrayEquals(new String[] { "性别：女", null, null, null, "颜值：90分", null, "评价：好看" },
				a.parseResultLines(new String[] { "评价：好看", "没有标签", "性别：女", "颜值：90分" }));
		// The second 性别 ends parsing, so 眼镜 after it is never placed.
		assertArrayEquals(new String[] { "性别：女", "年龄：20岁", null, null, null, null, null },
				a.parseResultLines(new String[] { "性别：女", "年龄：20岁", "性别：男", "眼镜：无" }));
	}

	@Test
	public void scoreSplitsAtAsciiOrFullWidthColonAndKeepsOldValuesWithout() {
		ScoreView view = new ScoreView(RuntimeEnvironment.getApplication());
		view.setScore("颜值: 96分");
		assertArrayEquals(new String[] { "颜值", "96", "分" }, FaceTestTest.score(view));
		view.setScore("人品：100分");
		assertArrayEquals(new String[] { "人品", "100", "分" }, FaceTestTest.score(view));
		// Text with no colon leaves the previous three parts in place.
		view.setScore("没有分数");
		assertArrayEquals(new String[] { "人品", "100", "分" }, FaceTestTest.score(view));
	}

	@Test
	public void moralRequestEscapesCdataEndAndNotifiesContentWithoutHeartsAndRoses() {
		List<String> notified = new ArrayList<String>();
		MoralRequest request = new MoralRequest("http://api.service.example/wechat/bot.php", "人品a]]>b", notified::add);
		StringBuilder body = new StringBuilder();
		ReflectionHelpers.callInstanceMethod(request, "setRequestParams", ClassParameter.from(StringBuilder.class, body));
		// The ]]> in the content is split over two CDATA sections: the first closes after ]], and
		// the second opens with >.
		assertTrue(body.toString(), body.toString().contains("<Content><![CDATA[人品a]]]]><![CDATA[>b]]></Content>"));
		for (String reply : new String[] { "<xml><Content><![CDATA[/:heart小明/:rose\n人品：60分/:rose]]></Content></xml>",
				"<xml><MsgType><![CDATA[text]]></MsgType></xml>", null }) {
			ReflectionHelpers.callInstanceMethod(request, "parseResponseParams", ClassParameter.from(String.class, reply));
		}
		// Only the first reply notifies, with /:heart and /:rose removed; a reply without Content
		// and a null reply notify nothing.
		assertEquals(List.of("小明\n人品：60分"), notified);
	}

	@Test
	public void uiNotifyCleansReplyFillsBarAndShowsOnlyFirstOfShortReply() {
		FaceTestActivity a = Robolectric.buildActivity(FaceTestActivity.class).setup().get();
		a.uiNotify("这不是一张照片/:8-)\n换一张试试");
		Waits.idle(0);
		// The progress bar is full at once, while the text appears only after a second.
		assertEquals(100, a.progressBar.getProgress());
		Waits.idle(1000);
		// The emoji code and everything after the line break are dropped, and the info row is
		// hidden for this short reply.
		assertEquals("这不是一张照片", ((TextView) a.findViewById(R.id.info_txt_1)).getText().toString());
		assertEquals(View.GONE, a.infoRow.getVisibility());
		assertTrue(a.resultShown);
		// An empty reply has no line to show.
		a.uiNotify("");
		Waits.idle(1000);
		assertEquals("这不是一张照片", ((TextView) a.findViewById(R.id.info_txt_1)).getText().toString());
	}
}
