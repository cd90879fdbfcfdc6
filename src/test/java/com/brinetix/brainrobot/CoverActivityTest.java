/*
 * Checks the launch screen's two paths. With no guide version stored, it shows the guide pager,
 * and the last page stores version 1.0 and opens the chat. With a version already stored, it skips
 * the guide and opens the chat after two seconds, also storing an ad switch of 1. assertOpensChat
 * checks that the started intent carries the session action and that the manifest resolves it
 * under MATCH_DEFAULT_ONLY to the chat screen, which requires the default category in its filter.
 */
package com.brinetix.brainrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brinetix.brainrobot.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoverActivityTest {

	@Before
	public void setUp() {
		Waits.device();
	}

	private static void assertOpensChat(Intent intent) {
		assertEquals("com.brinetix.brainrobot.session", intent.getAction());
		String target = Waits.device().getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
		assertEquals(VoiceSessionActvity.class.getName(), target);
	}

	@Test
	public void firstRunShowsGuideWhoseLastPageStoresVersionAndOpensChat() {
		CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
		Waits.idle(0);
		View guide = cover.findViewById(R.id.guide_view);
		assertEquals(View.VISIBLE, guide.getVisibility());
		assertEquals(View.GONE, cover.findViewById(R.id.cover_image).getVisibility());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		// The pager keeps neighbour pages as children, so every child with a click listener is
		// clicked instead of one being picked by index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				pager.getChildAt(i).performClick();
			}
		}
		Waits.idle(0);
		assertEquals("1.0", AppSettings.getInstance().getDisplayGuide());
		assertOpensChat(shadowOf(cover).getNextStartedActivity());
		assertTrue(cover.isFinishing());
	}

	@Test
	public void laterRunOpensChatAfterTwoSecondsAndStoresAdSwitch() {
		AppSettings.setDisplayGuide("1.0");
		CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
		assertEquals(View.GONE, cover.findViewById(R.id.guide_view).getVisibility());
		// At 1.9 s nothing has started; the further 100 ms reaches 2 s, and the chat opens.
		Waits.idle(1900);
		assertNull(shadowOf(cover).getNextStartedActivity());
		Waits.idle(100);
		assertOpensChat(shadowOf(cover).getNextStartedActivity());
		Waits.until(() -> AppSettings.getAdSwitch() == 1);
	}
}
