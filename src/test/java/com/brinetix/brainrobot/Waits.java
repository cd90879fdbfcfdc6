package com.brinetix.brainrobot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import com.brinetix.brainrobot.storage.MessageManager;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.RobotServer;

/**
 * Test support: the stand-in server and a device id, and waits that let the app's background
 * threads and the paused main looper run; the device's media store, cropper and pictures.
 */
final class Waits {
	private static Application started;

	/** The device's media store: a scan (the camera intent's, targetSdk 22) gives the file's own uri; a query the picked path, or no row. */
	public static final class Media extends ContentProvider {
		static String picked;

		public boolean onCreate() { return true; }
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			if (picked != null) {
				cursor.addRow(new Object[] { picked });
			}
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String where, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	/**
	 * The test's device. A test's first call gives it what a new process has: a fresh database and
	 * MessageManager, and the Turing SDK's init attempts (3 at most) from 0.
	 */
	static Application device() {
		Application app = RuntimeEnvironment.getApplication();
		if (app != started) {
			started = app;
			RobotServer.start();
			Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
			OpenHelperManager.setHelper(null);
			MessageManager.init(app);
			ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(Waits.class.getClassLoader(),
					"com.brabevio.androidsdk.TuringApiConfig"), "initAttempts", 0);
		}
		return app;
	}

	/** The device with storage mounted and the media store installed. */
	static void camera() {
		device();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Media.class, "media");
	}

	/** A cropper for images; the generic CROP query (MATCH_DEFAULT_ONLY) finds only a DEFAULT one. */
	static void cropper() throws Exception {
		ComponentName cropper = new ComponentName("com.example.crop", "com.example.crop.Crop");
		IntentFilter filter = new IntentFilter("com.android.camera.action.CROP", "image/*");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		ShadowPackageManager packages = shadowOf(device().getPackageManager());
		packages.addActivityIfNotPresent(cropper);
		packages.addIntentFilterForActivity(cropper, filter);
	}

	/** Writes a JPEG of one colour to the path, making its folders; returns the path. */
	static String picture(String path, int width, int height, int color) throws IOException {
		new File(path).getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return path;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void until(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			idle(50);
		}
		assertTrue("condition not met in time", condition.getAsBoolean());
	}
}
