// Stand-in for ShareSDK's one-key share: opens the system share sheet (ACTION_SEND) with the text
// and, when set, the image file.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class OnekeyShare {

	private String text;
	private String imagePath;

	/** the system share sheet signs in to nothing */
	public void disableSSOWhenAuthorize() {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void show(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if (imagePath != null) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		} else {
			intent.setType("text/plain");
		}
		context.startActivity(Intent.createChooser(intent, null));
	}
}
