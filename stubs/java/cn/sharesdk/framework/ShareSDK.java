// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: remembers the context and hands out local platforms.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	private static Context context;

	public static void initSDK(Context context) {
		ShareSDK.context = context.getApplicationContext();
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
