// Stand-in for the ShareSDK share framework: sharing goes through the system share sheet
// (OnekeyShare), so there is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
