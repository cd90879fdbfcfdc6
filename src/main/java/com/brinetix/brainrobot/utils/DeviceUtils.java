package com.brinetix.brainrobot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.net.Uri;

import com.brinetix.brainrobot.RobotApp;
import com.brinetix.brainrobot.network.utils.ZSystemService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's own directory for photos, crops and screenshots, and the network state.
 */
public final class DeviceUtils {
	private static final DeviceUtils instance = new DeviceUtils();

	private DeviceUtils() {
	}

	public static DeviceUtils getInstance() {
		return instance;
	}

	/**
	 * The app's directory on external storage when it is mounted, else its internal files
	 * directory.
	 */
	public File getAppDir() {
		Context context = RobotApp.getInstance();
		File dir = null;
		if (ImageUtils.isSdCardMounted()) {
			dir = context.getExternalFilesDir(null);
		}
		if (dir == null) {
			dir = context.getFilesDir();
		}
		dir.mkdirs();
		return dir;
	}

	/**
	 * A new file uri for the cropper to write to; each crop gets its own file, so a stored
	 * header or background is never overwritten by the next crop.
	 */
	public Uri getImageUri() {
		return Uri.fromFile(new File(getAppDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
	}

	/**
	 * Saves the bitmap as a JPEG in the app directory and returns its path, or null on failure.
	 */
	public String saveBitmap(Context context, Bitmap bitmap) {
		File file = new File(getAppDir(), System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String getShareImagePath() {
		return new File(getAppDir(), "share.jpg").getAbsolutePath();
	}

	public String getScreenshotPath() {
		return new File(getAppDir(), "screenshot.jpg").getAbsolutePath();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ZSystemService.getConnectivityManager(context).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
