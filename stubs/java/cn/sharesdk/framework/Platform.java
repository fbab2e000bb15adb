// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: a local platform that takes the text to share and
// reports completion to its listener; it contacts no service.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

	/** The action code reported for a share (as in ShareSDK). */
	public static final int ACTION_SHARE = 9;

	private final String name;

	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Reports onComplete on the main thread, with the shared text under "text". */
	public void share(ShareParams params) {
		// ShareSDK can also report through onError or onCancel; this stub only ever calls
		// onComplete.
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		final HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("text", params.text);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onComplete(Platform.this, ACTION_SHARE, res);
			}
		});
	}

	public static class ShareParams {

		private String text;

		public void setText(String text) {
			this.text = text;
		}
	}
}
