/*
 * Checks what FaceRequest's reply parsing passes to its callback: the text between two copies of
 * MARK inside a Content CDATA is reported as a name.
 */
package com.brinetix.brainrobot.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FaceRequestTest {
	private static final String MARK = "/:heart/:rose/:heart/:rose/:heart/:rose/:heart/:rose/:heart/:rose/:heart";

	private static List<String> parse(String reply) {
		List<String> names = new ArrayList<String>();
		new FaceRequest("http://api.example/wechat/chat.php", "http://upload.example/files/1_a.jpg", names::add)
				.parseResponseParams(reply);
		return names;
	}

	@Test
	public void nameIsTheContentBetweenTheMarkers() {
		assertEquals(Arrays.asList("张三"), parse("<xml><Content><![CDATA[看：" + MARK + "张三" + MARK + "！]]></Content></xml>"));
		// A lone marker, nothing between two markers, or markers in a Text element rather than
		// Content each report no name.
		assertEquals(Arrays.asList(), parse("<xml><Content><![CDATA[" + MARK + "张三]]></Content></xml>"));
		assertEquals(Arrays.asList(), parse("<xml><Content><![CDATA[" + MARK + MARK + "]]></Content></xml>"));
		assertEquals(Arrays.asList(), parse("<xml><Text>" + MARK + "张三" + MARK + "</Text></xml>"));
	}
}
