// Stand-in for the wcy utility library's org.wcy.common.utils.FileUtil (only the members the app calls):
// files and the external storage cards.
package org.wcy.common.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

	public static boolean checkFileExists(String path) {
		return new File(path).exists();
	}

	/** Makes the directory and its parents; true when it exists afterwards. */
	public static boolean createDirectory(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}

	/** The primary external storage root. */
	public static String getFirstExterPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static boolean isFirstSdcardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The secondary card's root from the SECONDARY_STORAGE variable (its first entry), or null. */
	public static String getSecondExterPath() {
		String paths = System.getenv("SECONDARY_STORAGE");
		if (!StringUtil.hasText(paths)) {
			return null;
		}
		return paths.split(":")[0];
	}

	/** True when a secondary card other than the primary one is present and mounted. */
	public static boolean isSecondSDcardMounted() {
		String path = getSecondExterPath();
		if (path == null || path.equals(getFirstExterPath())) {
			return false;
		}
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(new File(path)));
	}
}
