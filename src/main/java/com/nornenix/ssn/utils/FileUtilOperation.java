/*
 * Saves, finds and deletes downloaded files in an ssndownload folder on external storage. Every
 * method picks the storage root the same way: the second SD card when it is mounted, else the
 * first, else none. Results come back as a Result carrying a message, as an empty or message
 * string, or as false.
 */
package com.nornenix.ssn.utils;

import com.nornenix.ssn.model.Result;

import java.io.File;
import java.io.FileOutputStream;

import org.wcy.common.utils.FileUtil;
import org.wcy.common.utils.StringUtil;

public class FileUtilOperation {
	private final static String document = "/ssndownload/";

	/**
	 * 外部存储
	 */
	public static Result savaFile(String filename, byte[] bytes) {
		// On success, state is true and data holds the full path; for example, root "/mnt/sd" and
		// "a.pdf" give "/mnt/sd/ssndownload/a.pdf". An existing file with that name is
		// overwritten, since FileOutputStream truncates by default.
		Result result = new Result();
		String storagePath = "";
		if (FileUtil.isSecondSDcardMounted())
			storagePath = FileUtil.getSecondExterPath();
		else if (FileUtil.isFirstSdcardMounted())
			storagePath = FileUtil.getFirstExterPath();

		if (StringUtil.hasText(storagePath)) {
			String folder = storagePath + document;
			boolean isexist = FileUtil.createDirectory(folder);
			if (isexist == false) {
				result.state = false;
				result.msg = "创建目录失败";
				return result;
			}
			try {
				File file = new File(folder, filename);
				// The finally block closes the stream even when write fails; any exception,
				// including one from opening the file, is reported with the storage-space message.
				FileOutputStream outStream = new FileOutputStream(file);
				try {
					outStream.write(bytes);
				} finally {
					outStream.close();
				}
				result.state = true;
				result.data = folder + filename;
			} catch (Exception e) {
				result.state = false;
				result.msg = "由于没有足够的外部存储空间，电子全文保存失败";
			}
		} else {
			result.state = false;
			result.msg = "请插入SD卡";
		}
		return result;
	}

	/**
	 * 删除下载的文件
	 */
	public static boolean delFile(String filename) {
		// Looks only under the preferred card's folder and returns false when no card is mounted
		// or the file is missing there; otherwise it returns whatever deleteFile reports.
		String path = "";
		boolean flag = false;
		if (FileUtil.isSecondSDcardMounted()) {
			path = FileUtil.getSecondExterPath() + document + filename;
			flag = FileUtil.checkFileExists(path);
		} else if (FileUtil.isFirstSdcardMounted()) {
			path = FileUtil.getFirstExterPath() + document + filename;
			flag = FileUtil.checkFileExists(path);
		}

		if (flag) {
			return FileUtil.deleteFile(path);
		} else
			return false;
	}

	/**
	 * Takes an absolute path rather than a name inside the download folder.
	 */
	public static boolean delFullPathFile(String filename) {
		boolean flag = FileUtil.checkFileExists(filename);
		if (flag) {
			return FileUtil.deleteFile(filename);
		} else
			return false;
	}

	/**
	 * 创建下载的文件夹
	 */
	public static String createDirectory() {
		// Returns an empty string on success and a message otherwise, so callers test for text
		// rather than a flag.
		String storagePath = isSDcard();
		String msg = "";
		if (StringUtil.hasText(storagePath)) {
			boolean isexist = FileUtil.createDirectory(storagePath + document);
			if (isexist == false) {
				msg = "创建目录失败";
			}
		} else {
			msg = "请插入SD卡";
		}
		return msg;
	}

	/**
	 * 判断文件是否存在
	 */
	public static String checkFileExists(String filename) {
		// Returns the full path when the file exists under the preferred card's download folder,
		// else an empty string.
		String path = "";
		boolean exists = false;
		if (FileUtil.isSecondSDcardMounted()) {
			path = FileUtil.getSecondExterPath() + document + filename;
			exists = FileUtil.checkFileExists(path);
		} else if (FileUtil.isFirstSdcardMounted()) {
			path = FileUtil.getFirstExterPath() + document + filename;
			exists = FileUtil.checkFileExists(path);
		}
		if (!exists)
			path = "";
		return path;
	}

	/**
	 * 查询SDcard路径
	 */
	public static String isSDcard() {
		// Returns the chosen storage root as a path, not a flag, or an empty string when no card
		// is mounted.
		String storagePath = "";
		if (FileUtil.isSecondSDcardMounted()) {
			storagePath = FileUtil.getSecondExterPath();
		} else if (FileUtil.isFirstSdcardMounted()) {
			storagePath = FileUtil.getFirstExterPath();
		}
		return storagePath;
	}

}
