/*
 * Image helpers for reading EXIF orientation, decoding a file into a subsampled RGB_565 bitmap
 * within a size limit, and saving a bitmap as JPEG while lowering quality to meet a size budget.
 * The file also checks external storage, reads an aspect ratio from bounds alone, and loads local
 * or http images into ImageViews through Picasso. Both loadImage overloads go through the private
 * load helper, which chooses a URL or File source and sets the placeholder. All methods are static
 * and share no state.
 */
package com.brinetix.brainrobot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {
	/**
	 * reading Exif info
	 * 
	 * @param fileName
	 * @return the Exif orientation, 0 if the file could not be read
	 */
	public static int getExifOrientation(String fileName) {
		// A readable file that lacks the orientation tag yields ORIENTATION_NORMAL rather than the
		// 0 kept for the failure path.
		int orientation = 0;
		try {
			ExifInterface exif = new ExifInterface(fileName);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return orientation;
	}

	public static Bitmap decodeSampledBitmap(final String fileName,
			int maxHeight, int maxWidth) {
		FileInputStream fileInputStream = null;
		BufferedInputStream bufferedStream = null;
		Bitmap bmp = null;
		try {
			// The bounds pass below decodes by path, so this stream is read only once, in the full
			// decode, and never needs a reset.
			fileInputStream = new FileInputStream(fileName);
			bufferedStream = new BufferedInputStream(fileInputStream);

			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileName, options);
			int srcWidth = options.outWidth;
			int srcHeight = options.outHeight;

			// A wider than tall source swaps the caller's limits.
			if (srcWidth > srcHeight) {
				int limit = maxWidth;
				maxWidth = maxHeight;
				maxHeight = limit;
			}

			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;// 565代表对应三原色占的位数
			options.inSampleSize = 1;

			// Integer division truncates: 1600/800 is 2 and 1200/480 is 2. A zero limit throws
			// ArithmeticException, which the outer catch turns into a null result.
			int widthScale = srcWidth / maxWidth;
			int heightScale = srcHeight / maxHeight;

			// 如果宽高有一个超过了，就会引发压缩；如果都分别没超过，则不进行压缩(可以适当增加保留缩小范围10%)
			int smaller = 0;
			if (srcWidth > maxWidth) {
				// The scale is rounded up only when the leftover is at least a tenth of the limit.
				// With limits already swapped to 800x480, a 1600x1200 source has a width remainder
				// of 0, which is under 80, so the width scale stays 2. Its height remainder is
				// 240, which is at least 48, so the height scale becomes 3.
				if (srcWidth % maxWidth >= maxWidth / 10) {
					smaller = 1;
				} else {
					smaller = 0;
				}
			}

			widthScale = widthScale + smaller;
			smaller = 0;
			if (srcHeight > maxHeight) {
				if (srcHeight % maxHeight >= maxHeight / 10) {
					smaller = 1;
				} else {
					smaller = 0;
				}
			}
			heightScale = heightScale + smaller;
			// The larger scale wins, so both sides end up within their limits. In the 1600x1200
			// example the sample size is 3.
			options.inSampleSize = Math.max(widthScale, heightScale);
			// A source smaller than the limits gives 0 here, and an unreadable file reports -1
			// sizes. Both are clamped to 1, which means the image is decoded at full size.
			if (options.inSampleSize <= 0)
				options.inSampleSize = 1;
			options.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeStream(bufferedStream, null, options);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Closing the buffered stream also closes the file stream under it. If the open
			// failed, the streams are still null and the resulting exception is caught here.
			try {
				bufferedStream.close();
				fileInputStream.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return bmp;
	}

	/**
	 * 将Bitmap保存成图片文件
	 * 
	 * @param bmp
	 *            Bitmap
	 * @param maxValue
	 *            进行压缩的最大值，单位KB
	 * @param targetFilePath
	 *            当前sd需要保存的路径，路径+图片名
	 * 
	 * @param quality
	 *            未使用，压缩质量始终从100开始
	 * 
	 * @return 是否成功保存
	 */
	public static boolean saveBitmap(Bitmap bmp, int quality,
			String targetFilePath, int maxValue) {
		boolean isSaved = false;

		try {
			if (bmp == null || bmp.isRecycled()) {
				return false;
			}
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			quality = 100;
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, stream);
			int sourceSize = stream.toByteArray().length;
			// Each pass re-encodes the whole bitmap 10 points lower, down to 10 after nine passes,
			// so the output can still exceed maxValue. Sizes compare in whole KB: 210000 bytes is
			// 205 KB, which is over a limit of 200, so the loop runs again.
			while (sourceSize / 1024 > maxValue && quality > 10) {// 如果大于maxValue KB且还可以再压缩
				stream.reset();
				quality -= 10;
				bmp.compress(Bitmap.CompressFormat.JPEG, quality, stream);
				sourceSize = stream.toByteArray().length;
			}
			File targetFile = new File(targetFilePath);

			if (!targetFile.getParentFile().exists()) {
				targetFile.getParentFile().mkdirs();
			}

			// 存到本地
			try {
				// The output is closed even if writeTo fails. An IOException there skips past
				// isSaved = true to the outer catch, so the method returns false.
				try (OutputStream out = new FileOutputStream(targetFile)) {
					stream.writeTo(out);
				}
			} catch (FileNotFoundException e) {
				stream.flush();
				stream.close();
				return isSaved;
			}

			stream.flush();
			stream.close();
			isSaved = true;
		} catch (OutOfMemoryError e) {
			// free...
			if (bmp != null && bmp.isRecycled() == false) {
				// The caller's bitmap is recycled on this path, so it cannot be drawn afterwards,
				// and the method returns false.
				bmp.recycle();
			}
			for (int i = 0; i < 3; i++) {
				System.gc();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return isSaved;
	}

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
		// Any string starting with "http", which includes https, goes to Picasso as a URL.
		// Everything else is treated as a local file path.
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

	/**
	 * The callback receives Picasso's success or error result for this one request.
	 */
	public static void loadImage(Context context, String path, int placeholderRes, ImageView view, Callback callback) {
		load(context, path, placeholderRes).into(view, callback);
	}
}
