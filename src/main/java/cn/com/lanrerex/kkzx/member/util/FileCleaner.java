/*
 * Recursively empties a directory: files are counted as they are deleted, subdirectories are
 * emptied and then removed, and the top directory itself stays.
 */
package cn.com.lanrerex.kkzx.member.util;

import java.io.File;

/**
 * 清空临时目录
 */
public class FileCleaner {

	/**
	 * 删除目录下的所有文件和子目录, 目录本身保留; 返回删除的文件数
	 */
	public static int clean(File dir) {
		int count = 0;
		// A null dir, a plain file or an unreadable directory all return 0.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return 0;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				count += clean(file);
				// The removed subdirectory is not counted; only files are.
				file.delete();
			} else if (file.delete()) {
				count++;
			}
		}
		return count;
	}
}
