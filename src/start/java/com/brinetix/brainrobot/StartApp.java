package com.brinetix.brainrobot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.RobotServer;

/**
 * The start: runs the app under Robolectric, its host here, as Android starts it (the manifest's
 * Application, then the launcher activity) with the stand-in server running, and prints what a
 * user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartApp.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		RobotServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// A device has an Android id; the Turing SDK sends it.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "start");
		Activity cover = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		show(cover);
		View guide = cover.findViewById(R.id.guide_view);
		if (guide.getVisibility() == View.VISIBLE) {
			// A first run: the user swipes to the last guide page and taps it.
			ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
			pager.setCurrentItem(pager.getAdapter().getCount() - 1);
			for (int i = 0; i < pager.getChildCount(); i++) {
				pager.getChildAt(i).performClick();
			}
		}
		// Otherwise the cover moves on after 2 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Activity chat = launch(shadowOf(cover).getNextStartedActivity());
		ListView list = (ListView) chat.findViewById(R.id.main_list_view);
		for (int i = 0; i < 100 && list.getCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		show(chat);
	}

	private static Activity launch(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		try {
			return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
					intent.setClassName(app, name)).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "");
	}

	// Prints each shown view that has an id or text, indented by depth.
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
				? view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (!id.isEmpty() || !text.isEmpty()) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
			indent += "  ";
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
