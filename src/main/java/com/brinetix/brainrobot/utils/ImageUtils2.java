package com.brinetix.brainrobot.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Loads images from a file path or an http url into views through Picasso.
 */
public final class ImageUtils2 {

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Width divided by height, read from the file's bounds without decoding its pixels; 1 when
	 * the size cannot be read (no file, a url, not an image).
	 */
	public static float getImageAspectRatio(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth > 0 && options.outHeight > 0) {
			return (float) options.outWidth / options.outHeight;
		}
		return 1;
	}

	// A null path loads nothing and leaves the placeholder.
	private static RequestCreator load(Context context, String path, int placeholderRes) {
		Picasso picasso = Picasso.with(context);
		RequestCreator creator;
		if (path != null && path.startsWith("http")) {
			creator = picasso.load(path);
		} else {
			creator = picasso.load(path == null ? null : new File(path));
		}
		return creator.placeholder(placeholderRes);
	}

	/**
	 * The image is scaled to fit inside width x height; a size that is not yet known (0) loads it
	 * unscaled.
	 */
	public static void loadImage(Context context, String path, int placeholderRes, ImageView view, int width,
			int height) {
		RequestCreator creator = load(context, path, placeholderRes);
		if (width > 0 && height > 0) {
			creator.resize(width, height).centerInside();
		}
		creator.into(view);
	}

	public static void loadImage(Context context, String path, int placeholderRes, ImageView view, Callback callback) {
		load(context, path, placeholderRes).into(view, callback);
	}
}
